/*
 * An empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.quanerel.sgcricket.utility;

import androidx.appcompat.app.AppCompatActivity;

public class AC_BaseActivity extends AppCompatActivity {
}
