/*
 * Base class for the atlas list screens. It reads the game id from the start bundle, and in
 * initView it wires the shared search box so that submitting a non-empty query opens
 * AtlasSearchActivity with the query under the "search" extra. Subclasses share the
 * activity_atlas_table layout and must call super.initView.
 */
package com.rallenor.club.app.atlas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

public abstract class AtlasActivity extends BaseActivity {

    protected String mGameId;
    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            mGameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initView() {
        final EditText editSearch = findViewById(R.id.edit_search);
        editSearch.setOnEditorActionListener((view, id, event) -> {
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = editSearch.getText().toString();
                if (!TextUtils.isEmpty(searchStr)) {
                    Intent intent = new Intent(this, AtlasSearchActivity.class);
                    intent.putExtra("search", searchStr);
                    startActivity(intent);
                }
                // Consumes the search action even when the query is empty, so nothing else handles
                // it. Other editor actions return false and fall through to default handling.
                return true;
            }
            return false;
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_atlas_table;
    }

}
