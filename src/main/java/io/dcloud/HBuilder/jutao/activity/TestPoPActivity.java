/*
 * Displays the windows_pop_tiny_movie layout when created and adds no other views, state or
 * behavior.
 */
package io.dcloud.HBuilder.jutao.activity;

import android.app.Activity;
import android.os.Bundle;

import io.dcloud.HBuilder.jutao.R;

public class TestPoPActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.windows_pop_tiny_movie);
    }
}
