/*
 * Fills the form from the passed entry when there is one. That entry's presence, not the title
 * flag, decides whether fields load, whether the delete button shows and whether a row is
 * returned. School and major each have a search button whose results fill one shared list; tapping
 * a result writes it into whichever field searched last and empties the list. Save checks the
 * required fields in order, sends a map, and on success builds or updates the entry from the form
 * and finishes with it. Delete asks for confirmation, then removes the entry by its id.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.dialog.TipDialog;
import cn.bridevex.mentor.entitys.ConfigurationEntity;
import cn.bridevex.mentor.entitys.GeneralEntity;
import cn.bridevex.mentor.entitys.MyUserInfoEntity;
import cn.bridevex.mentor.nets.CustomApiCallback;
import cn.bridevex.mentor.nets.NetService;
import cn.bridevex.mentor.utils.CommonUtil;
import cn.bridevex.mentor.utils.PickerUtil;

import com.leo.afbaselibrary.nets.entities.PageListEntity;
import com.leo.afbaselibrary.nets.exceptions.ApiException;
import com.leo.afbaselibrary.uis.activities.BaseHeaderActivity;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds (value_1 0) or edits (value_1 1, value_2 the entry, value_3 its row) an education, as the
 * work experience screen does: school found with the school search, major with the major search,
 * degree, start and end month, description; saved with usereducationmodify (result 4001 with
 * value_1 the entry and, when editing, value_2 its row) or deleted with usereducationremove
 * (result 4002 with value_1 the row).
 */
public class AddEditEducationExperienceActivity extends BaseHeaderActivity {

    private EditText etSchool;
    private EditText etMajor;
    private TextView tvDegree;
    private TextView tvStart;
    private TextView tvEnd;
    private EditText etDescription;
    /**
     * Shared by both searches; each new search replaces its contents rather than adding to them.
     */
    private final List<GeneralEntity> found = new ArrayList<>();
    private MultiItemTypeAdapter<GeneralEntity> foundAdapter;
    /**
     * The field the current results belong to. showFound sets it before the list shows, so a tap
     * lands in school or major as searched.
     */
    private EditText searching;
    private MyUserInfoEntity.EducationBean info;
    /**
     * Null until a degree is picked or loaded; save treats null as no degree chosen.
     */
    private String degreeId;
    /**
     * Row of the entry in the caller's list, 0 when value_3 is absent. It is sent back on save
     * when editing and on delete.
     */
    private int row;

    @Override
    public int getContentViewId() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected String getTitleText() {
        // The Save button is wired here, so the layout must already be set when the title is asked
        // for, or findViewById finds nothing.
        TextView right = findViewById(R.id.pre_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText("保存");
        right.setOnClickListener(v -> save());
        // Only the title follows value_1. An edit title with no value_2 still shows an empty form.
        return getIntent().getIntExtra("value_1", 0) == 0 ? "新增教育经历" : "编辑教育经历";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        etSchool = findViewById(R.id.et_school);
        etMajor = findViewById(R.id.et_major);
        tvDegree = findViewById(R.id.tv_degree);
        tvStart = findViewById(R.id.tv_start_time);
        tvEnd = findViewById(R.id.tv_end_time);
        etDescription = findViewById(R.id.et_description);
        View delete = findViewById(R.id.tv_delete);
        info = (MyUserInfoEntity.EducationBean) getIntent().getSerializableExtra("value_2");
        row = getIntent().getIntExtra("value_3", 0);
        if (info != null) {
            etSchool.setText(info.getSchool_name());
            etMajor.setText(info.getProfessional_name());
            tvDegree.setText(info.getDegree_name());
            // The degree id is copied along with the name, so an unchanged degree passes save's
            // check.
            degreeId = info.getDegree_id();
            tvStart.setText(info.getTime_start());
            tvEnd.setText(info.getTime_end());
            etDescription.setText(info.getDescription());
            // Delete is shown for an existing entry, and remove relies on that because it reads
            // info's id.
            delete.setVisibility(View.VISIBLE);
        }
        RecyclerView list = findViewById(R.id.rv_found);
        list.setLayoutManager(new LinearLayoutManager(this));
        foundAdapter = new BaseAdapter<GeneralEntity>(this, R.layout.position1_item, found) {
            @Override
            protected void convert(CommonHolder holder, GeneralEntity item, int position) {
                holder.setText(R.id.tv_lable, item.getName());
            }
        };
        foundAdapter.setOnItemClickListener((view, holder, item, position) -> {
            // The item arrives untyped, hence the cast. Once the text is set, the list is emptied
            // so the results disappear.
            searching.setText(((GeneralEntity) item).getName());
            found.clear();
            foundAdapter.notifyDataSetChanged();
        });
        list.setAdapter(foundAdapter);
        findViewById(R.id.tv_search_school).setOnClickListener(v -> searchSchool());
        findViewById(R.id.tv_search_major).setOnClickListener(v -> searchMajor());
        findViewById(R.id.rl_degree).setOnClickListener(v -> pickDegree());
        findViewById(R.id.rl_start_time).setOnClickListener(v -> PickerUtil.pickMonth(this, tvStart::setText));
        findViewById(R.id.rl_end_time).setOnClickListener(v -> PickerUtil.pickMonth(this, tvEnd::setText));
        delete.setOnClickListener(v -> {
            TipDialog<String> tip = new TipDialog<>(this);
            tip.setOnOperatClickListener(new TipDialog.OnOperatClickListener<String>() {
                @Override
                public void onEnsureClick(String content) {
                    remove();
                }

                @Override
                public void onCancelClick(String content) {
                }
            });
            tip.show("确定删除此段教育经历吗");
        });
    }

    private void showFound(EditText field, List<GeneralEntity> list) {
        searching = field;
        found.clear();
        found.addAll(list);
        foundAdapter.notifyDataSetChanged();
        // When nothing is found, the empty list is still shown and searching is still set; only
        // the toast tells the user nothing matched.
        if (list.isEmpty()) {
            showToast("没有找到");
        }
    }

    private void searchSchool() {
        // Searches by the typed school text. The three extra arguments are passed as fixed values,
        // only the page's content is used, and no further pages are fetched.
        NetService.getInstance().usereducationschoolsearch(CommonUtil.getEditText(etSchool), 0d, 0d, 1)
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<PageListEntity<GeneralEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(PageListEntity<GeneralEntity> page) {
                        showFound(etSchool, page.getContent());
                    }
                });
    }

    private void searchMajor() {
        NetService.getInstance().usereducationprofessional(CommonUtil.getEditText(etMajor))
                .compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<List<GeneralEntity>>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(List<GeneralEntity> majors) {
                        showFound(etMajor, majors);
                    }
                });
    }

    private void pickDegree() {
        List<ConfigurationEntity.DegreeBean> degrees = DataSharedPreferences.getConfiguBean().getDegree();
        PickerUtil.show(this, new ArrayList<>(degrees), null, (o1, o2, o3, v) -> {
            // o1 is the index of the picked row in degrees, the same list copied into the picker,
            // so the id and the name come from the same item.
            degreeId = degrees.get(o1).getObject_id();
            tvDegree.setText(degrees.get(o1).getName());
        });
    }

    private void save() {
        if (beFastClick()) {
            return;
        }
        // Checks run in order: school, major, degree, then both dates. The first failure shows its
        // toast and stops.
        if (CommonUtil.editTextIsEmpty(etSchool)) {
            showToast("请填写学校");
            return;
        }
        if (CommonUtil.editTextIsEmpty(etMajor)) {
            showToast("请填写专业");
            return;
        }
        if (degreeId == null) {
            showToast("请选择学历");
            return;
        }
        if (CommonUtil.editTextIsEmpty(tvStart) || CommonUtil.editTextIsEmpty(tvEnd)) {
            showToast("请选择在校时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // A new entry sends an empty object_id; an existing entry sends its own id.
        map.put("object_id", info == null ? "" : info.getObject_id());
        map.put("school_name", CommonUtil.getEditText(etSchool));
        map.put("professional_name", CommonUtil.getEditText(etMajor));
        map.put("degree_id", degreeId);
        map.put("time_start", CommonUtil.getEditText(tvStart));
        map.put("time_end", CommonUtil.getEditText(tvEnd));
        map.put("description", CommonUtil.getEditText(etDescription));
        showProgressDialog(getString(R.string.wait));
        NetService.getInstance().usereducationmodify(map).compose(bindLifeCycle()).subscribe(new CustomApiCallback<String>() {
            @Override
            protected void onResultError(ApiException ex) {
                hideProgress();
                showToast(ex.getDisplayMessage());
            }

            @Override
            public void onNext(String id) {
                hideProgress();
                // Captured before info is filled in. After the next lines info is never null, so
                // testing it later would treat every save as an edit.
                boolean editing = info != null;
                if (!editing) {
                    info = new MyUserInfoEntity.EducationBean();
                }
                // In both modes, the id the server returns replaces the entry's id.
                info.setObject_id(id);
                info.setSchool_name(CommonUtil.getEditText(etSchool));
                info.setProfessional_name(CommonUtil.getEditText(etMajor));
                info.setDegree_id(degreeId);
                // The degree name is taken from the shown text, which pickDegree or the loaded
                // entry set together with degreeId.
                info.setDegree_name(CommonUtil.getEditText(tvDegree));
                info.setTime_start(CommonUtil.getEditText(tvStart));
                info.setTime_end(CommonUtil.getEditText(tvEnd));
                info.setDescription(CommonUtil.getEditText(etDescription));
                Intent intent = new Intent();
                intent.putExtra("value_1", info);
                if (editing) {
                    // Example: editing the entry at row 2 returns 4001 with value_1 the updated
                    // entry and value_2 set to 2. Adding returns value_1 alone.
                    intent.putExtra("value_2", row);
                }
                setResult(4001, intent);
                finish();
            }
        });
    }

    private void remove() {
        showProgressDialog(getString(R.string.wait));
        // Runs only after the dialog's ensure button; the cancel button does nothing.
        NetService.getInstance().usereducationremove(info.getObject_id()).compose(bindLifeCycle())
                .subscribe(new CustomApiCallback<String>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        hideProgress();
                        Intent intent = new Intent();
                        // Only the row goes back with 4002; the entry itself is not returned.
                        intent.putExtra("value_1", row);
                        setResult(4002, intent);
                        finish();
                    }
                });
    }
}
