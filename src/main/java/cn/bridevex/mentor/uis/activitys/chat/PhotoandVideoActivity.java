package cn.bridevex.mentor.uis.activitys.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.entitys.TCVideoFileInfo;
import cn.bridevex.mentor.uis.activitys.password.CoursewarePhotoandVideoActivity;

/**
 * The chat's picture and video picker: the courseware picker's two tabs, one item at a time. On
 * confirm it returns 4001 with value_1 0 for a picture or 1 for a video, and value_2 its path.
 */
public class PhotoandVideoActivity extends CoursewarePhotoandVideoActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        cancoursewarenumber = 1;
        btnChooseaudio.setText(String.format("确定(0/%s)", cancoursewarenumber));
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_chooseaudio && !coursewarelist.isEmpty()) {
            TCVideoFileInfo chosen = coursewarelist.get(0);
            setResult(4001, new Intent().putExtra("value_1", chosen.getFileType() == 1 ? 0 : 1)
                    .putExtra("value_2", chosen.getFilePath()));
            finish();
        } else {
            super.onViewClicked(view);
        }
    }
}
