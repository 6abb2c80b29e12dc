/*
 * Shows the developer page from its view binding. The back control only finishes the activity,
 * which returns to the screen that opened it.
 */
package com.zenrelin.gamersvpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrelin.gamersvpn.databinding.ActivityDeveloperBinding;

public class Developer_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDeveloperBinding binding = ActivityDeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.developerBack.setOnClickListener(v -> finish());
    }
}
