package com.rallenor.club.app.community.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallenor.club.R;

/**
 * Centered dialog for an achievement atlas entry (wide image above its text), from the atlasData
 * argument. It binds the same views as AtlasHDialog, laid out vertically.
 */
public class AtlasVDialog extends AtlasHDialog {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dialog_atlas_vertical, container, false);
    }
}
