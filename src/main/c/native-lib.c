/*
 * native-lib: the app's JNI library. BaseFragment's baseURL(), teamURL() and imageURL() return the
 * REST base URL and the team and player image base URLs. They are read from the environment
 * (CRICPRO_BASE_URL, CRICPRO_TEAM_URL, CRICPRO_IMAGE_URL), with defaults on this machine, where
 * the stand-in backend in stubs/server listens.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && value[0] != '\0' ? value : fallback);
}

JNIEXPORT jstring JNICALL
Java_com_ixleren_livescores_fragments_BaseFragment_baseURL(JNIEnv *env, jobject thiz) {
    return setting(env, "CRICPRO_BASE_URL", "http://localhost:3028/api/");
}

JNIEXPORT jstring JNICALL
Java_com_ixleren_livescores_fragments_BaseFragment_teamURL(JNIEnv *env, jobject thiz) {
    return setting(env, "CRICPRO_TEAM_URL", "http://localhost:3028/teams/");
}

JNIEXPORT jstring JNICALL
Java_com_ixleren_livescores_fragments_BaseFragment_imageURL(JNIEnv *env, jobject thiz) {
    return setting(env, "CRICPRO_IMAGE_URL", "http://localhost:3028/players/");
}
