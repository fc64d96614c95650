/*
 * Exercises the signed-in user's account screens under Robolectric against a local GameServer that
 * runs for the whole class, signing in before and closing screens after each test. A test opens a
 * screen with Steps.open, reads its texts, checks navigation through the next started Intent and
 * checks layout with Looks.assertShown. Results are then checked where they persist:
 * App.myAccount.data, the default MMKV store, the clipboard or the latest toast. Dialogs are found
 * with Steps.shown and driven through their own views. Logging out and deleting use a session or
 * an account of their own, so the class's other tests keep their sign-in.
 */
package com.dorsavik.jugou.moudle.person;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.moudle.common.YouthModeDialog;
import com.dorsavik.jugou.moudle.login.LoginActivity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.moudle.main.dialog.ChangeAvatarDialog;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.minisdk.MiniEvent;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.minisdk.MiniUtils;
import com.alibaba.fastjson.JSONObject;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens of a signed-in user: my page, settings, person info, avatar, log out, delete. */
@RunWith(RobolectricTestRunner.class)
public class PersonScreensTest {

    /**
     * Started once before the class and closed once after it; every test talks to the same server
     * state.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() {
        Steps.signedIn();
    }

    /**
     * Casts without checking, so a missing view fails with a NullPointerException; callers that
     * may run before the view exists wait for it first.
     */
    private static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myPage_showsTheServersUser() throws Exception {
        HomeActivity home = Steps.open(HomeActivity.class);
        // the user taps the third tab (Robolectric's TabHost keeps the specs, not their tab views: the tap's call)
        ((TabHost) home.findViewById(R.id.tabhost)).setCurrentTab(2);
        // The tab's views may not exist yet right after the switch, so the null check comes before
        // reading the ID text.
        assertTrue(Steps.waitFor(() -> home.findViewById(R.id.tv_id) != null
                && text(home, R.id.tv_id).equals("ID:10001")));
        assertEquals("小抓手", text(home, R.id.tv_nick));
        Looks.assertShown(home.getWindow().getDecorView());
        // Moves past the click guard so the settings tap is not dropped as a repeat.
        Steps.pastClickGuard();
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), Steps.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void settings_showTheAccount_pushSwitch_andDataLists() throws Exception {
        SettingActivity setting = Steps.open(SettingActivity.class);
        assertEquals("小抓手", text(setting, R.id.tv_nick));
        assertEquals("10001", text(setting, R.id.tv_id));
        // The settings screen shows the phone masked in the middle, not as stored.
        assertEquals("138****0001", text(setting, R.id.tv_phone));
        // the manifest's version name, as the update check reads it
        assertTrue(text(setting, R.id.tv_version), text(setting, R.id.tv_version).matches("V\\d+\\.\\d+\\.\\d+"));
        Looks.assertShown(setting.getWindow().getDecorView());

        CompoundButton push = setting.findViewById(R.id.swi_recommend);
        assertTrue(push.isChecked());
        // Unchecking writes the choice at once: the read passes true as its default, so a false
        // can only come from a stored value.
        push.setChecked(false);
        assertFalse(MMKV.defaultMMKV().decodeBool("push_open", true));

        setting.findViewById(R.id.st_personal_list).performClick();
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The data list page is a WebViewActivity whose URL carries the app name as a query
        // parameter.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("protocol/dataCollectionList?appName="));

        setting.findViewById(R.id.filings).performClick();
        ClipboardManager clip = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the filing row copies the filing number string resource as the clip's first item
        // and confirms it with a toast.
        assertEquals(setting.getString(R.string.filing_number), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("备案号已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personInfo_showsTheAccount_andOpensTheAvatars() throws Exception {
        // A phone of "0" is shown as unbound, with the bind prompt in place of a number.
        App.myAccount.data.phone = "0";
        PersonInfoActivity info = Steps.open(PersonInfoActivity.class);
        assertEquals("去绑定", text(info, R.id.tv_phone));
        assertEquals("10001", text(info, R.id.tv_id));
        Looks.assertShown(info.getWindow().getDecorView());
        info.findViewById(R.id.st_head).performClick();
        assertEquals(PersonaAvatarActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickAnAvatar_theServerKeepsIt() throws Exception {
        PersonaAvatarActivity avatars = Steps.open(PersonaAvatarActivity.class);
        RecyclerView list = avatars.findViewById(R.id.rv_list);
        // Waits for the server's three avatars and for position 1 to be laid out, since only a
        // bound view holder can be clicked.
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null));
        Looks.assertShown(avatars.getWindow().getDecorView());
        // Picks the second avatar, then confirms with the sure button.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        avatars.findViewById(R.id.tv_sure).performClick();

        assertTrue(Steps.waitFor(avatars::isFinishing));
        assertEquals("更换头像成功", ShadowToast.getTextOfLatestToast());
        // The server's answer for the second avatar is stored into App.myAccount.data once the
        // screen finishes.
        assertEquals("avatar/2.png", App.myAccount.data.avatar);
    }

    @Test
    public void copyNickAndAvatarFromWechat() throws Exception {
        SettingActivity setting = Steps.open(SettingActivity.class);
        // A null tag, so the dialog is found by type rather than by tag.
        ChangeAvatarDialog.newInstance().showAllowingLoss(setting.getSupportFragmentManager(), null);
        ChangeAvatarDialog dialog = Steps.shown(setting, ChangeAvatarDialog.class);
        Looks.assertShown(dialog.getDialog().getWindow().getDecorView());
        dialog.requireView().findViewById(R.id.tv_wx).performClick();
        // Without WeChat installed under Robolectric, the tap only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // what the WeChat SDK posts once its user has agreed
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.code = 1;
        respond.platform = "wx";
        respond.user = new ThirdPartyUser();
        respond.user.nick = "微信昵称";
        respond.user.avatar = "wx/head.png";
        respond.user.unionId = "wx-union-10001";
        respond.user.openId = "o1";
        respond.user.accessToken = "a1";
        // Posted on the default bus as the dialog's subscriber expects; code 1 and platform "wx"
        // make it count as a WeChat answer.
        EventBus.getDefault().post(respond);

        // The nick and avatar from the answer replace the account's own, and the dialog then
        // dismisses itself.
        assertTrue(Steps.waitFor(() -> "微信昵称".equals(App.myAccount.data.nick)));
        assertEquals("wx/head.png", App.myAccount.data.avatar);
        assertTrue(Steps.waitFor(() -> !dialog.isAdded()));
    }

    @Test
    public void youthMode_offersToTurnItOn_andTellsWhenItsPageCantLoad() throws Exception {
        // the mini program's package isn't loaded (an earlier test's home may have loaded it)
        MiniUtils.isLoadSuccess = false;
        SettingActivity setting = Steps.open(SettingActivity.class);
        YouthModeDialog.newInstance().showAllowingLoss(setting.getSupportFragmentManager(), null);
        YouthModeDialog dialog = Steps.shown(setting, YouthModeDialog.class);
        Looks.assertShown(dialog.getDialog().getWindow().getDecorView());
        TextView mode = dialog.requireView().findViewById(R.id.tv_mode);
        // With the mode off, the button offers to turn it on, formatted from the same string
        // resource with the "on" word.
        assertEquals(setting.getString(R.string.young_mode_change, "开启"), mode.getText().toString());
        mode.performClick();
        assertTrue(Steps.waitFor(() -> !dialog.isAdded()));
        // With the mini program not loaded, the tap closes the dialog and can only report the load
        // failure.
        assertEquals(setting.getString(R.string.mini_laod_fail), ShadowToast.getTextOfLatestToast());

        // the mini program's teen-mode page reports the mode turned on
        JSONObject on = new JSONObject();
        on.put("isOpen", true);
        // After this event, a freshly shown dialog must offer to turn the mode off instead.
        EventBus.getDefault().post(MiniEvent.obtain("updateTeenModel", on, null));
        YouthModeDialog.newInstance().showAllowingLoss(setting.getSupportFragmentManager(), null);
        TextView offer = Steps.shown(setting, YouthModeDialog.class).requireView().findViewById(R.id.tv_mode);
        assertEquals(setting.getString(R.string.young_mode_change, "关闭"), offer.getText().toString());
    }

    @Test
    public void logOut_confirmed_backToLogin() throws Exception {
        // a session of its own: the stand-in ends it, and the class's other tests keep theirs
        App.myAccount.data.sessionId = "s-10001-7";
        SettingActivity setting = Steps.open(SettingActivity.class);
        setting.findViewById(R.id.st_log_out).performClick();
        MessageDialog confirm = Steps.shown(setting, MessageDialog.class);
        Looks.assertShown(confirm.getDialog().getWindow().getDecorView());
        // Only the confirm dialog's positive button logs out; the settings tap alone just asks.
        confirm.requireView().findViewById(R.id.positive).performClick();

        Intent next = Steps.nextScreen(setting);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out removes the saved account from MMKV as well as clearing the in-memory
        // account.
        assertNull(MMKV.defaultMMKV().decodeString("save_my_account_data"));
        assertTrue(AppUtils.checkAccountIsNull());
    }

    @Test
    public void deleteTheAccount_confirmed_backToLogin() throws Exception {
        LogoffActivity logoff = Steps.open(LogoffActivity.class);
        // an account of its own, that the class's other tests don't need (a WeChat user new to the stand-in)
        HashMap<String, String> wx = new HashMap<>();
        wx.put("loginToken", "wx-union-gone");
        // A synchronous call on the test thread; the new account's data replaces the signed-in one
        // before the screen deletes it.
        App.myAccount.data = App.dollRetrofit.create(DollService.class).login(wx).execute().body().data;
        MessageDialog warning = Steps.shown(logoff, MessageDialog.class);
        assertNotNull(warning);
        Looks.assertShown(warning.getDialog().getWindow().getDecorView());
        // The warning shown on entry must be accepted before the screen's own sure button can
        // delete the account.
        warning.requireView().findViewById(R.id.positive).performClick();
        Looks.assertShown(logoff.getWindow().getDecorView());
        logoff.findViewById(R.id.tv_sure).performClick();

        Intent next = Steps.nextScreen(logoff);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppUtils.checkAccountIsNull());
    }
}
