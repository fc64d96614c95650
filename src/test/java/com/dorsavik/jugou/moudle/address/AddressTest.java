/*
 * Drives the address screens under Robolectric against a local GameServer that is started once for
 * the class. A new address is typed in, its region is chosen through four taps in AddressDialog,
 * and the address is then expected in AddressListActivity next to one the server already holds. A
 * second address is created through the Retrofit DollService, opened from the list, renamed, and
 * deleted through its swipe menu, and the server's list is checked afterwards. Saving without a
 * name must be refused with a toast. AddressChecker's verdicts are read back from the EventBus.
 * Every test starts signed in and closes all screens when it ends.
 */
package com.dorsavik.jugou.moudle.address;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.AddressInfo.AddressItemInfo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.view.SwipeMenuLayout;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 71: addresses added with the four-level picker, listed, edited, deleted, checked. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() {
        Steps.signedIn();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    /** The row of a shown list whose text is the given one. */
    private static View row(View root, String text) {
        // A width of zero means the list has not been laid out yet, so it is left alone rather
        // than measured to an exact width of zero.
        if (root instanceof RecyclerView && root.getWidth() > 0) {
            // the list is shorter than its rows: lay every row out, as scrolling would bring each in
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The top edge stays where it is and the bottom moves to the measured height, so the
            // rows that were just created get real bounds and count as shown.
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + root.getMeasuredHeight());
        }
        // isShown skips text in hidden views, and contentEquals compares the CharSequence
        // directly, so a styled text still matches by its characters alone.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        // The search is depth-first in child order, so the first match wins; null comes back when
        // no shown text matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Waits until the dialog has a view and shows a row with this name, then taps that row. The
     * one-element array lets the lambda hand the found row back out, because a lambda can only
     * capture effectively final locals. pastClickGuard is called between the wait and the tap.
     */
    private static void pick(AddressDialog dialog, String name) throws InterruptedException {
        View[] r = new View[1];
        assertTrue(name, Steps.waitFor(() -> dialog.getView() != null && (r[0] = row(dialog.getView(), name)) != null));
        Steps.pastClickGuard();
        r[0].performClick();
    }

    @Test
    public void newAddress_pickedInFourLevels_isListed() throws Exception {
        EditAddressActivity edit = Steps.open(EditAddressActivity.class, null);
        Looks.assertShown(edit.getWindow().getDecorView());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("科技园2号");
        edit.findViewById(R.id.tv_address).performClick();
        AddressDialog dialog = Steps.shown(edit, AddressDialog.class);
        // Waiting for the first province row makes sure the first level has loaded before the
        // dialog's look is checked.
        assertTrue(Steps.waitFor(() -> row(dialog.requireView(), "广东省") != null));
        Looks.assertShown(dialog.getDialog().getWindow().getDecorView());
        // Each pick moves the dialog one level down: province, then city, then district, then
        // street. The region label is expected to show the four names joined with no separator.
        pick(dialog, "广东省");
        pick(dialog, "深圳市");
        pick(dialog, "南山区");
        pick(dialog, "蛇口街道");
        TextView region = edit.findViewById(R.id.tv_address_info);
        assertTrue(Steps.waitFor(() -> "广东省深圳市南山区蛇口街道".contentEquals(region.getText())));
        edit.findViewById(R.id.tv_save).performClick();
        // A successful save finishes the edit screen, so isFinishing serves as the sign that the
        // server accepted the address.
        assertTrue(Steps.waitFor(edit::isFinishing));

        AddressListActivity list = Steps.open(AddressListActivity.class, new Intent().putExtra("position", 0));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // Both the address just saved and one the server already held must appear as rows.
        assertTrue(Steps.waitFor(() -> row(rows, "李四") != null && row(rows, "张三") != null));
        Looks.assertShown(list.getWindow().getDecorView());
    }

    @Test
    public void anAddressEdited_thenDeleted() throws Exception {
        DollService api = App.dollRetrofit.create(DollService.class);
        // The address is created directly through the API with a null first argument and checked
        // for code 200, so the list has a known row to edit.
        assertEquals(200, api.updateAddress(null, "13800000003", "东门路3号", "王五", "广东省", "深圳市", "罗湖区", "440303", "东门街道", 0).execute().body().code);
        AddressListActivity list = Steps.open(AddressListActivity.class, new Intent().putExtra("position", 0));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        View[] r = new View[1];
        assertTrue(Steps.waitFor(() -> (r[0] = row(rows, "王五")) != null));
        // Tapping the row's cl_address area starts the edit screen; Steps.nextScreen takes the
        // intent it started and the test opens it.
        r[0].findViewById(R.id.cl_address).performClick();
        EditAddressActivity edit = Steps.open(EditAddressActivity.class, Steps.nextScreen(list));
        assertEquals("编辑收货地址", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        assertEquals("广东省深圳市罗湖区东门街道", ((TextView) edit.findViewById(R.id.tv_address_info)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("王小五");
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(Steps.waitFor(edit::isFinishing));
        // the list reads the saved address again
        assertTrue(Steps.waitFor(() -> (r[0] = row(rows, "王小五")) != null));

        // The delete button sits in the swipe menu, so the row is expanded and the test waits for
        // that before tapping cl_delete.
        SwipeMenuLayout swipe = r[0].findViewById(R.id.swipeLayout);
        swipe.smoothExpand();
        assertTrue(Steps.waitFor(swipe::isExpand));
        r[0].findViewById(R.id.cl_delete).performClick();
        assertTrue(Steps.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Steps.waitFor(() -> row(rows, "王小五") == null));
        // Besides the row vanishing, the server's own list must no longer hold the renamed
        // address.
        for (AddressItemInfo a : api.getAllAddress().execute().body().data.addrs) assertFalse("王小五".equals(a.toname));
    }

    @Test
    public void save_withoutName_isRefused() throws Exception {
        EditAddressActivity edit = Steps.open(EditAddressActivity.class, null);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000002");
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入收件人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** Takes the checker's answers off the EventBus. */
    public static class Answers {
        public AddressChecker.AddressValidate last;

        public void onEvent(AddressChecker.AddressValidate v) {
            last = v;
        }
    }

    @Test
    public void checker_flagsAnAddressOutsideTheRegions() {
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        AddressItemInfo a = new AddressItemInfo();
        a.toname = "张三";
        a.phone = "13800000001";
        a.addr = "科技园1号";
        a.province = "广东省";
        a.city = "深圳市";
        a.area = "南山区";
        // run is called directly on the test thread. In EventBus 2, onEvent runs on the posting
        // thread, so last is already set when the next line reads it.
        new AddressChecker(App.mContext, a).run();
        assertFalse(answers.last.isValidate());
        // Only the area changes between the two checks, so the first verdict (refused) and the
        // second (accepted) depend on the district alone.
        a.area = "罗湖区";
        new AddressChecker(App.mContext, a).run();
        assertTrue(answers.last.isValidate());
        // Unregistering keeps later posts from reaching this object.
        EventBus.getDefault().unregister(answers);
    }
}
