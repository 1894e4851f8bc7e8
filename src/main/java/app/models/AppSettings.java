package app.models;

/**
 * The app settings carried in a MatchItem's rawJson; only parsed, to check the text is JSON.
 */
public class AppSettings {
}
