/*
 * Fills and saves the user's company profile through its row editors. It then checks the saved
 * values on the server, on a reopened form, on the public company page and on its map screen.
 * setUp places three pictures in the gallery directory and logs in as a fresh account. fillCompany
 * walks every editor but the logo and returns the form unsaved, so each test decides which logo,
 * if any, to add before confirming. Photo pickers are driven through the latest AlertDialog, as
 * single- or multi-choice lists.
 */
package cn.bridevex.mentor.uis.activitys.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.bridevex.mentor.R;
import cn.bridevex.mentor.data.DataSharedPreferences;
import cn.bridevex.mentor.uis.activitys.user.professional.CompanyInfoDetailsActivity;
import cn.bridevex.mentor.uis.activitys.user.professional.MapAddressActivity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.gson.JsonObject;
import com.previewlibrary.GPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static cn.bridevex.mentor.AppTestSupport.click;
import static cn.bridevex.mentor.AppTestSupport.idleUntil;
import static cn.bridevex.mentor.AppTestSupport.lastToast;
import static cn.bridevex.mentor.AppTestSupport.logIn;
import static cn.bridevex.mentor.AppTestSupport.nextStarted;
import static cn.bridevex.mentor.AppTestSupport.open;
import static cn.bridevex.mentor.AppTestSupport.pick;
import static cn.bridevex.mentor.AppTestSupport.pictures;
import static cn.bridevex.mentor.AppTestSupport.returnResult;
import static cn.bridevex.mentor.AppTestSupport.server;
import static cn.bridevex.mentor.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCompanyTest {

    /**
     * Directory returned by pictures(...), holding a.png, b.png and c.png; the refused-logo test
     * writes a fourth file into it.
     */
    private File pictures;
    private String account;

    @Before
    public void setUp() throws IOException {
        pictures = pictures("a.png", "b.png", "c.png");
        logIn("wu" + System.nanoTime());
        account = DataSharedPreferences.getUserBean().getAccount();
    }

    /**
     * Returns the view itself rather than its text, so callers read the text themselves.
     */
    private static TextView text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Opens the screen a row starts, types the text and confirms it. */
    private static void editText(CompanyInfoActivity company, int row, String value) {
        click(company.findViewById(row));
        android.app.Activity editor = open(nextStarted());
        ((EditText) editor.findViewById(R.id.et_details)).setText(value);
        click(editor.findViewById(R.id.pre_right_text));
        returnResult(company, editor);
    }

    /**
     * A single row is clicked as one dialog item, as for the one-picture logo picker. Several rows
     * are clicked one by one on the dialog's list and then confirmed with the positive button, as
     * the multi-photo picker needs. For example, (0, 2) selects a.png and c.png and the counter
     * reads 2/6.
     */
    private static void pickFromGallery(int... rows) {
        AlertDialog gallery = (AlertDialog) ShadowDialog.getLatestDialog();
        if (rows.length == 1) {
            shadowOf(gallery).clickOnItem(rows[0]);
        } else {
            for (int row : rows) {
                gallery.getListView().performItemClick(gallery.getListView(), row, row);
            }
            click(gallery.getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    /** Fills every field of the company form but the logo, through the screens each row opens. */
    private CompanyInfoActivity fillCompany() {
        CompanyInfoActivity company = open(CompanyInfoActivity.class);
        // Waits for the form to finish loading before any row is edited.
        idleUntil("my company", () -> company.getLoadingState() == 0);
        editText(company, R.id.rl_details, "星辰科技有限公司");
        editText(company, R.id.rl_position, "星辰科技");
        editText(company, R.id.rl_hasgraduates, "做教育软件");

        click(company.findViewById(R.id.rl_monthlyurl));
        CompanyTheUrlActivity url = open(nextStarted());
        // Confirming an empty URL is refused with a toast.
        click(url.findViewById(R.id.pre_right_text));
        assertEquals("请输入网址", lastToast());
        ((EditText) url.findViewById(R.id.et_details)).setText("https://stars.example");
        click(url.findViewById(R.id.pre_right_text));
        returnResult(company, url);

        click(company.findViewById(R.id.rl_job_address));
        android.app.Activity industry = open(nextStarted());
        // Industry row 2 comes back as 教育, and the two single-wheel picks below come back as
        // 20-99人 and B轮, as the reopened form shows.
        tapRow(industry.findViewById(R.id.rv_industry), 2);
        returnResult(company, industry);
        click(company.findViewById(R.id.rl_department));
        pick(1);
        click(company.findViewById(R.id.rl_industry));
        pick(2);

        click(company.findViewById(R.id.rl_monthlysalary));
        CompanyAddressActivity address = open(nextStarted());
        click(address.findViewById(R.id.rl_city));
        // Province index 2 and city index 1 give 广东省-深圳市, and county index 0 adds 南山区.
        pick(2, 1);
        click(address.findViewById(R.id.rl_county));
        pick(0);
        ((EditText) address.findViewById(R.id.et_detail)).setText("科技园1号");
        click(address.findViewById(R.id.pre_right_text));
        // The address is saved before the screen finishes, so the test waits for it.
        idleUntil("the address saved", address::isFinishing);
        returnResult(company, address);
        assertEquals("广东省-深圳市-南山区", text(company, R.id.tv_companyaddress).getText().toString());

        click(company.findViewById(R.id.rl_poto));
        CompanyImagesActivity photos = open(nextStarted());
        RecyclerView grid = photos.findViewById(R.id.rv_images);
        tapRow(grid, 0);
        // The empty grid's first cell opens the gallery; choosing two of the three pictures makes
        // the counter read 2/6.
        pickFromGallery(0, 2);
        assertEquals("2/6", text(photos, R.id.tv_pic_number).getText().toString());
        click(photos.findViewById(R.id.pre_right_text));
        // Confirming uploads the photos, and the screen finishes only after that.
        idleUntil("the photos uploaded", photos::isFinishing);
        returnResult(company, photos);
        return company;
    }

    @Test
    public void editMyCompanyUploadsItsPicturesAndSavesEveryField() {
        CompanyInfoActivity company = fillCompany();
        // Without a logo the company is refused with 请填写公司信息.
        click(company.findViewById(R.id.pre_right_text));
        assertEquals("请填写公司信息", lastToast());
        click(company.findViewById(R.id.rl_schooling));
        // rl_schooling opens the logo picker; row 1 is b.png.
        pickFromGallery(1);
        click(company.findViewById(R.id.pre_right_text));
        idleUntil("the company saved", company::isFinishing);

        // The result handed back carries code 4001, the company name as value_2 and the id the
        // server assigned as value_1.
        Intent result = shadowOf(company).getResultIntent();
        assertEquals(4001, shadowOf(company).getResultCode());
        assertEquals("星辰科技有限公司", result.getStringExtra("value_2"));
        JsonObject saved = server().account(account);
        String companyId = saved.get("company_id").getAsString();
        assertEquals(companyId, result.getStringExtra("value_1"));

        CompanyInfoActivity again = open(CompanyInfoActivity.class);
        idleUntil("my company again", () -> again.getLoadingState() == 0);
        assertEquals("星辰科技", text(again, R.id.tv_position).getText().toString());
        assertEquals("教育", text(again, R.id.tv_job_address).getText().toString());
        assertEquals("20-99人", text(again, R.id.tv_department).getText().toString());
        assertEquals("B轮", text(again, R.id.tv_industry).getText().toString());
        assertEquals("https://stars.example", text(again, R.id.tv_monthlyurl).getText().toString());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_potos)).getAdapter().getItemCount());

        // the company page a posting opens, its photos, and the map of its address
        Intent page = new Intent(RuntimeEnvironment.getApplication(), CompanyInfoDetailsActivity.class);
        // The details page takes the company id as value_5 and a latitude and a longitude as
        // value_3 and value_4.
        page.putExtra("value_5", companyId);
        page.putExtra("value_3", 22.53);
        page.putExtra("value_4", 113.94);
        CompanyInfoDetailsActivity details = open(page);
        idleUntil("the company page", () -> "星辰科技有限公司".equals(text(details, R.id.tv_comp_name).getText().toString()));
        // The header joins industry, size and stage with 丨, and the address adds the street to the
        // region chosen in the address editor.
        assertEquals("教育丨20-99人丨B轮", text(details, R.id.tv_company_phase).getText().toString());
        assertEquals("广东省-深圳市-南山区-科技园1号", text(details, R.id.tv_address).getText().toString());
        // Both uploaded photos reach the page's pager.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount());

        // The distance on the map screen is measured from this position: from 22.54, 114.06 to the
        // company's 22.53, 113.94 is about 12.4 km, shown as 距离12km. Location permissions are
        // granted before the map opens.
        System.setProperty("mentor.location", "深圳市,22.54,114.06");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        click(details.findViewById(R.id.ll_address_info));
        MapAddressActivity map = open(nextStarted());
        idleUntil("the distance", () -> text(map, R.id.tv_salary).getText().length() > 0);
        assertEquals("距离12km", text(map, R.id.tv_salary).getText().toString());
        // The first overlay is the company's marker, placed at the latitude passed in value_3.
        MarkerOptions marker = (MarkerOptions) ((MapView) map.findViewById(R.id.bmapView)).getMap().getOverlays().get(0);
        assertEquals(22.53, marker.getPosition().latitude, 1e-9);
        assertEquals("广东省-深圳市-南山区-科技园1号", text(map, R.id.tv_address).getText().toString());
    }

    @Test
    public void companyPhotosCanBePreviewedAndRemoved() {
        // Opens the photo screen on its own, without the company form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyImagesActivity.class);
        CompanyImagesActivity photos = open(intent);
        RecyclerView grid = photos.findViewById(R.id.rv_images);
        tapRow(grid, 0);
        pickFromGallery(0, 1, 2);
        assertEquals("3/6", text(photos, R.id.tv_pic_number).getText().toString());
        // Measuring and laying out the grid creates its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the second picture opens the preview library's activity on all three pictures,
        // starting at index 1.
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_src));
        Intent preview = nextStarted();
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        GPreviewActivity pager = Robolectric.buildActivity(GPreviewActivity.class, preview).setup().get();
        assertEquals(3, pager.getViewPager().getAdapter().getCount());
        assertEquals(1, pager.getViewPager().getCurrentItem());

        // Removing the first picture drops the counter from 3/6 to 2/6.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete));
        assertEquals("2/6", text(photos, R.id.tv_pic_number).getText().toString());
    }

    @Test
    public void aLogoTheServerRefusesIsReported() throws IOException {
        CompanyInfoActivity company = fillCompany();
        // Writes 3 MiB of zeros as huge.png; the test relies on it being listed at index 3, after
        // a, b and c, when the logo is picked.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "huge.png"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        click(company.findViewById(R.id.rl_schooling));
        pickFromGallery(3);
        click(company.findViewById(R.id.pre_right_text));
        // The upload fails, so the form shows 上传失败 and stays open instead of finishing.
        idleUntil("the refusal", () -> "上传失败".equals(lastToast()));
        assertTrue(!company.isFinishing());
    }
}
