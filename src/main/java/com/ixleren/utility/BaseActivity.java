/*
 * Base activity whose static initializer loads the native-lib library when the class is first
 * initialized.
 */
package com.ixleren.utility;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity
{
    static
    {
        System.loadLibrary("native-lib");
    }
}
