/*
 * Simulates the combined attributes of four minister slots for a game, under a chosen dynasty and
 * in either the initial or the maxed-out state. initData fills atlasList with four null slots, and
 * the grid adapter renders them. Picking a minister in MinisterDialog replaces one slot. Every
 * slot change, flip of the state switch or dynasty selection reruns showMinisterAttr, which sums
 * each attribute over the filled slots and hands the totals, with dynastyPos, to Minister for the
 * four text rows. isMax also decides which skill list a skill tap reads.
 */
package com.rallenor.club.app.game;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.bean.resp.MinisterAttr;
import com.rallenor.club.app.atlas.bean.resp.MinisterSkill;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.game.adapter.EmulatorAdapter;
import com.rallenor.club.app.game.dialog.MinisterDialog;
import com.rallenor.club.constant.Minister;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class EmulatorActivity extends BaseActivity {
    /**
     * Number of minister slots and also of attribute rows; slot indices are checked against it
     * before use.
     */
    private static final int COUNT = 4;

    /**
     * Backing list shared with EmulatorAdapter, where a null entry is an empty slot; after
     * initData its size stays at COUNT because slots are replaced, never appended.
     */
    private final List<Atlas> atlasList = new ArrayList<>(COUNT);
    /**
     * Holds the content views of the four attribute rows in the order rule-people, rule-army,
     * in-office, fame-prestige, matching the indices showMinisterAttr writes to.
     */
    private final List<TextView> textViewList = new ArrayList<>(COUNT);

    private EmulatorAdapter adapter;

    /**
     * 游戏id
     */
    private String gameId;

    /**
     * 获取完整属性
     */
    private boolean isMax;

    /**
     * 朝代下标
     */
    private int dynastyPos;


    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            gameId = bundle.getString("gameId");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_emulator;
    }

    @Override
    protected void initView() {
        initRecyclerView();

        // Layout ids and names are paired by index, so the order here fixes which row's TextView
        // lands at each textViewList index.
        int[] layoutIds = new int[]{R.id.layout_attr1, R.id.layout_attr2, R.id.layout_attr3, R.id.layout_attr4};
        String[] names = {"治民", "统军", "执政", "名望"};
        for (int i = 0; i < COUNT; i++) {
            View view = findViewById(layoutIds[i]);
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(names[i]);
            textViewList.add(view.findViewById(R.id.tv_content));
        }

        ((SwitchView) findViewById(R.id.btn_max_minister))
                .setCheckBoxCall(isChecked -> {
                    // The switch reports checked for the initial state, so isMax is its inverse;
                    // recalculating at once keeps the totals in step with the new state.
                    isMax = !isChecked;
                    showMinisterAttr();
                });

        Spinner spinner = findViewById(R.id.spinner);
        ArrayAdapter<String> dynastyAdapter = new ArrayAdapter<>(this, R.layout.item_spinner_emulator_select
                , SyAtlas.DYNASTY);
        dynastyAdapter.setDropDownViewResource(R.layout.item_spinner_emulator_normal);
        spinner.setAdapter(dynastyAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes SyAtlas.DYNASTY and is passed unchanged to the
                // Minister helpers as the dynasty.
                dynastyPos = position;
                showMinisterAttr();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.btn_help).setOnClickListener(v -> {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            AlertDialog alertDialog = new AlertDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", "提示");
            bundle.putString("content", "\t\t不同的朝代加成不同，且加成存在上限\n" +
                    "\t\t名臣提供两种状态，初始状态和满星满级（10级）状态。");

            alertDialog.setArguments(bundle);
            alertDialog.show(transaction, AlertDialog.class.getSimpleName());
        });

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The four nulls create the empty slots the adapter shows; this needs adapter to exist
        // already from initRecyclerView, and the notified range of 0 to COUNT matches the four
        // rows added.
        atlasList.add(null);
        atlasList.add(null);
        atlasList.add(null);
        atlasList.add(null);
        adapter.notifyItemRangeInserted(0, COUNT);
    }

    private void initRecyclerView() {
        RecyclerView recyclerMinister = findViewById(R.id.rv_minister);
        GridLayoutManager layoutManager = new GridLayoutManager(this
                , 2, GridLayoutManager.VERTICAL, false);
        recyclerMinister.setLayoutManager(layoutManager);
        adapter = new EmulatorAdapter(atlasList);
        adapter.setEmulatorListener(new EmulatorAdapter.EmulatorListener() {
            @Override
            public void onAddMinister(int pos) {
                // Positions outside the slot range are ignored and no dialog opens.
                if (pos >= 0 && pos < COUNT) {
                    MinisterDialog dialog = new MinisterDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("gameId", gameId);
                    // The dialog's minister type is 1-based, so slot 0 asks for type 1 and slot 3
                    // for type 4.
                    bundle.putInt("ministerType", pos + 1);
                    dialog.setArguments(bundle);
                    dialog.setAtlasListener(atlas -> {
                        // Removing then adding at the same index swaps the slot in place, so the
                        // list keeps four entries and the other slots keep their positions.
                        atlasList.remove(pos);
                        atlasList.add(pos, atlas);
                        adapter.notifyItemChanged(pos);
                        showMinisterAttr();
                        dialog.dismiss();
                    });
                    dialog.show(getSupportFragmentManager(), MinisterDialog.class.getSimpleName());
                }
            }

            @Override
            public void onSkillClick(int ministerPos, int skillPos) {
                if (ministerPos >= 0 && ministerPos < COUNT) {
                    Atlas atlas = atlasList.get(ministerPos);
                    // isMax picks either the full-level skill list or the initial one; skillPos is
                    // bounds-checked against the chosen list, and a null list shows nothing.
                    if (isMax) {
                        List<MinisterSkill> skillList = atlas.getMinisterSkillFull();
                        if (skillList != null && skillPos >= 0 && skillPos < skillList.size()) {
                            MinisterSkill skillInfo = skillList.get(skillPos);
                            showSkillDialog(skillInfo);
                        }
                    } else {
                        List<MinisterSkill> skillList = atlas.getMinisterSkillZero();
                        if (skillList != null && skillPos >= 0 && skillPos < skillList.size()) {
                            MinisterSkill skillInfo = skillList.get(skillPos);
                            showSkillDialog(skillInfo);
                        }
                    }
                }
            }
        });
        recyclerMinister.setAdapter(adapter);

        int spaceTop = ScreenUtils.dp2px(this, 10);
        int spaceOther = ScreenUtils.dp2px(this, 10);
        recyclerMinister.addItemDecoration(new SpaceGridDecoration(spaceTop, spaceOther, spaceOther));
    }

    /**
     * Opens the shared AlertDialog with the skill name as title and its description as body.
     */
    private void showSkillDialog(MinisterSkill skillInfo) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AlertDialog alertDialog = new AlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", skillInfo.getName());
        bundle.putString("content", skillInfo.getDescribe());
        alertDialog.setArguments(bundle);
        alertDialog.show(transaction, AlertDialog.class.getSimpleName());
    }

    private void showMinisterAttr() {
        // Totals restart at zero on each call, so they reflect only the current slots; empty slots
        // and ministers without attribute data add nothing. Example: with isMax false and two
        // ministers whose initial rule-people values are 100 and 50, rulePeople becomes 150, and
        // Minister.getRulePeople(dynastyPos, 150) supplies the text for row 0.
        int rulePeople = 0;
        int ruleArmy = 0;
        int inOffice = 0;
        int famePrestige = 0;
        for (Atlas atlas : atlasList) {
            if (atlas != null) {
                if (isMax) {
                    MinisterAttr attr = atlas.getMinisterAttFull();
                    if (attr != null) {
                        rulePeople += attr.getRulePeople();
                        ruleArmy += attr.getRuleArmy();
                        inOffice += attr.getInOffice();
                        famePrestige += attr.getFamePrestige();
                    }
                } else {
                    MinisterAttr attr = atlas.getMinisterAttZero();
                    if (attr != null) {
                        rulePeople += attr.getRulePeople();
                        ruleArmy += attr.getRuleArmy();
                        inOffice += attr.getInOffice();
                        famePrestige += attr.getFamePrestige();
                    }
                }
            }
        }

        // Minister turns each raw total together with the dynasty index into the displayed string.
        textViewList.get(0).setText(Minister.getRulePeople(dynastyPos, rulePeople));
        textViewList.get(1).setText(Minister.getRuleArmy(dynastyPos, ruleArmy));
        textViewList.get(2).setText(Minister.getInOffice(dynastyPos, inOffice));
        textViewList.get(3).setText(Minister.getFamePrestige(dynastyPos, famePrestige));
    }
}
