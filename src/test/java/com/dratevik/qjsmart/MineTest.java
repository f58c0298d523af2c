/*
 * Tests the member tab of MainActivity and every screen it opens. Login is covered by account, by
 * third-party identity and by forum account, and registration and password reset use the phone
 * code that StubServer hands out. Settings cover avatar, nick and logout, and the remaining tests
 * cover collections, comments, footprints, messages, tickets, feedback and empty or failing lists.
 * mine() builds a fresh MainActivity on page 4 and keeps it in fields. entryForResult records the
 * started request in gate, so a test can later hand the child screen's result back to main with
 * receiveResult and check that the tab redrew. newMember() gives each caller a freshly registered
 * member whose login is stored on the device.
 */
package com.dratevik.qjsmart;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.bean.SignUpParam;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.*;
import com.dratevik.qjsmart.model.document.DocAddCollectionModel;
import com.dratevik.qjsmart.model.mine.QQLoginModel;
import com.dratevik.qjsmart.model.news.NewsCollectModel;
import com.dratevik.qjsmart.model.news.NewsPushCommentModel;
import com.dratevik.qjsmart.model.video.VideoCollectedModel;
import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.activate.*;
import com.dratevik.qjsmart.ui.document.activity.DocDetailActivity;
import com.dratevik.qjsmart.ui.mine.activity.*;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.util.PrefUtil;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The member tab and the screens it opens. */
public class MineTest extends AppTest {
    /**
     * Controller, activity and last for-result request of the MainActivity built by mine(). A test
     * must call mine(), directly or through settings() or entry(), before using them.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private IntentForResult gate;

    private View mine() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        ((RadioButton) main.findViewById(R.id.rbMine)).setChecked(true);
        shadowOf(getMainLooper()).idle();
        // Every call builds a new MainActivity. Views returned earlier belong to the older
        // activity, while tab() always reads the current main.
        return tab().getView();
    }

    private Fragment tab() {
        return main.getSupportFragmentManager().getFragments().get(4);
    }

    private <T extends Activity> T entry(int id, Class<T> type) {
        click(mine().findViewById(id));
        return follow(type);
    }

    private <T extends Activity> T entryForResult(View tab, int id, Class<T> type) {
        click(tab.findViewById(id));
        // Keeps the for-result request in gate, then runs the child screen straight from its
        // intent. Its result is delivered back through gate later in the test.
        gate = shadowOf(main).getNextStartedActivityForResult();
        return start(type, gate.intent);
    }

    private static <T extends Activity> T follow(Class<T> type) {
        // Reads the application's queue of started intents, which holds intents started from any
        // activity or static helper. It waits first because some screens start the next one only
        // after a server reply.
        waitUntil(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void press(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void toastSays(String text) {
        // Waits instead of asserting because these toasts come from reply callbacks.
        waitUntil(() -> text.equals(toast()));
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Glide's picture has arrived (faded in over the placeholder unless it came from memory). Only for new
     * URLs: Glide outlives each test, and a load still running when an earlier test ended never completes.
     */
    private static boolean pictured(ImageView view) {
        Drawable d = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the incoming picture; any other drawable is checked
        // as it is.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
    }

    private static String pref(String key) {
        return PrefUtil.getString(App.getInstance(), key, "");
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080×1920 layout pass makes the RecyclerView create its visible children, which
        // getChildCount and getChildAt below depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        laidOut(list);
        List<String> out = new ArrayList<>();
        // Only laid-out children that contain a tvTitle count. Rows without one are left out, and
        // so are rows below the 1920-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static <V extends View> V first(View root, Class<V> type) {
        // Pre-order, depth-first search that returns the first view of the type, the root
        // included, or null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Every success is added to the shared list, so a test can wait for a count; five collect
     * calls are awaited with r.size() == 5. An error reply throws AssertionError.
     */
    private static <T> IRequestListener<T> done(List<Object> replies) {
        return new IRequestListener<T>() {
            public void onRequestSuccess(T r) { replies.add(r); }
            public void onRequestError(String error) { throw new AssertionError(error); }
        };
    }

    /** A member of these tests alone (a new QQ identity), kept as the login screen keeps a login. */
    private static String newMember() {
        List<Object> r = new ArrayList<>();
        // The "t11-" prefix plus System.nanoTime gives a new identity on each call. The reply goes
        // to a freshly started LoginActivity's onSuccess, and the ticket that stored is returned.
        QQLoginModel.onQQRegister("t11-" + System.nanoTime(), "新会员", "1", "", done(r));
        waitUntil(() -> !r.isEmpty());
        start(LoginActivity.class).onSuccess((LoginDataBean) r.get(0));
        return pref("m_ticket");
    }

    private static String signIn(String account, String password) {
        // Toasts are reset so a toast left from an earlier step can't end the wait. A finished
        // screen means success and returns "ok " plus the stored phone, such as "ok 13711000001";
        // otherwise the toast text is returned.
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edAccount, account);
        type(login, R.id.edPassword, password);
        press(login, R.id.btnLogin);
        waitUntil(() -> login.isFinishing() || toast() != null);
        return login.isFinishing() ? "ok " + pref("m_phone") : toast();
    }

    /**
     * Walks the four registration screens in order, reading the expected code from the server by
     * phone. A mismatched confirmation is submitted first to check its local toast, then the
     * matching one. Returns the phone text shown on the last screen.
     */
    private static String register(Activity from, String phone, String password) {
        press(from, R.id.tvRegister);
        RegistActivity regist = follow(RegistActivity.class);
        type(regist, R.id.edPhone, phone);
        press(regist, R.id.btnNext);
        HasIdentifyingCodeActivity code = follow(HasIdentifyingCodeActivity.class);
        type(code, R.id.ed, server.phoneCode(phone));
        press(code, R.id.hasInentifyingCodeBt);
        SetPassWordActivity set = follow(SetPassWordActivity.class);
        type(set, R.id.ed1, password);
        type(set, R.id.ed2, password + "x");
        press(set, R.id.finishRegistBt);
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.ed2, password);
        press(set, R.id.finishRegistBt);
        return text(follow(FinishRegistActivity.class), R.id.tvPhone);
    }

    private SettingActivity settings() {
        newMember();
        SettingActivity setting = entryForResult(mine(), R.id.tvSetting, SettingActivity.class);
        // The support library packs the fragment's request index into the upper 16 bits of the
        // request code, so only the low 16 bits are compared with the tab's own code.
        assertEquals(SettingActivity.SETTING_REQUEST_CODE, gate.requestCode & 0xffff);
        return setting;
    }

    @Test
    public void accountLoginKeepsTheLoginAndShowsTheMember() {
        View tab = mine();
        LoginActivity login = entryForResult(tab, R.id.tvLogin, LoginActivity.class);
        press(login, R.id.btnLogin);
        // An empty account and an empty password fail locally with an immediate toast. A wrong
        // password needs the server's reply, hence toastSays.
        assertEquals("帐号不能为空", toast());
        type(login, R.id.edAccount, "13800000000");
        press(login, R.id.btnLogin);
        assertEquals("密码不能为空", toast());
        type(login, R.id.edPassword, "bad");
        press(login, R.id.btnLogin);
        toastSays("账号或密码错误");
        type(login, R.id.edPassword, "123456");
        // Clicked without click(), whose idle could let the reply arrive and close the dialog
        // before it is checked.
        login.findViewById(R.id.btnLogin).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(login::isFinishing);
        assertFalse(progress.isShowing());
        for (String key : new String[]{"m_ticket", "m_id", "m_nick", "m_avatar", "m_phone"}) assertNotEquals("", pref(key));
        // Hands LoginActivity's result to main through the recorded request, as the system would.
        // The tab must then show the member group with the stored nick.
        shadowOf(main).receiveResult(gate.intent, shadowOf(login).getResultCode(), null);
        assertTrue(shown(tab, R.id.linearUserGroup));
        assertEquals("演示用户", text(tab, R.id.tvName));
    }

    @Test
    public void weChatLoginFromTheMemberTab() {
        // These preferences supply the unionid and name the sign-in returns. A fresh unionid
        // creates a new member, and the name with "&" must show unchanged on the tab.
        App.getInstance().getSharedPreferences("umeng_standin", Context.MODE_PRIVATE).edit()
                .putString("unionid", "t20-" + System.nanoTime()).putString("name", "小王 & 小李").apply();
        View tab = mine();
        click(tab.findViewById(R.id.tvWeChatLogin));
        waitUntil(() -> shown(tab, R.id.linearUserGroup));
        assertEquals("小王 & 小李", text(tab, R.id.tvName));
        assertNotEquals("", pref("m_ticket"));
    }

    @Test
    public void qqLoginFromTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        press(login, R.id.tvQQLogin);
        waitUntil(login::isFinishing);
        // The screen finishes with LOGIN_RESULT_CODE and stores the nick that the sign-in
        // returned.
        assertEquals(LoginActivity.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals("Stand-in user", pref("m_nick"));
        assertNotEquals("", pref("m_ticket"));
    }

    @Test
    public void forumLoginNeedsBothFields() {
        View tab = mine();
        ForumLoginActivity forum = entryForResult(tab, R.id.tvForumLogin, ForumLoginActivity.class);
        type(forum, R.id.edAccount, "13800000000");
        // With only the account filled in, the forum login refuses locally. With both fields it
        // finishes, and its result redraws the tab with the member's name.
        press(forum, R.id.btnLogin);
        assertEquals("账号或密码不能为空", toast());
        type(forum, R.id.edPassword, "123456");
        press(forum, R.id.btnLogin);
        waitUntil(forum::isFinishing);
        assertEquals("登录成功", toast());
        shadowOf(main).receiveResult(gate.intent, shadowOf(forum).getResultCode(), null);
        assertEquals("演示用户", text(tab, R.id.tvName));
        assertTrue(shown(tab, R.id.linearUserGroup));
    }

    @Test
    public void registerWithThePhoneCodeThenLogIn() {
        mine();
        // Registers a phone number of these tests with its server-issued code, then logs in with
        // the new password through the login screen.
        assertTrue(register(main, "13711000001", "pw-t11").contains("13711000001"));
        assertEquals("ok 13711000001", signIn("13711000001", "pw-t11"));
    }

    @Test
    public void resetThePasswordWithThePhoneCode() {
        LoginActivity login = start(LoginActivity.class);
        // The account is registered first so the reset has a known old password. After the reset
        // the old password must be refused and the new one accepted.
        register(login, "13711000002", "old-pw");
        press(login, R.id.tvForgetPassword);
        FindPassWordActivity find = follow(FindPassWordActivity.class);
        type(find, R.id.edPhone, "13711000002");
        press(find, R.id.btnSendCode);
        toastSays("验证码已发送");
        type(find, R.id.edCode, server.phoneCode("13711000002"));
        press(find, R.id.btnNext);
        SetNewPassWordActivity set = follow(SetNewPassWordActivity.class);
        type(set, R.id.ed1, "new-pw");
        type(set, R.id.ed2, "new-pw");
        press(set, R.id.finishRegistBt);
        assertTrue(text(follow(FinishRegistActivity.class), R.id.tvPhone).contains("13711000002"));
        assertEquals("账号或密码错误", signIn("13711000002", "old-pw"));
        assertEquals("ok 13711000002", signIn("13711000002", "new-pw"));
    }

    @Test
    public void memberTabFollowsTheLoginState() {
        View tab = mine();
        assertTrue(shown(tab, R.id.linearLoginGroup));
        // login() only writes preferences, so pausing and resuming main makes the tab redraw from
        // them. Later, a settings result with SETTING_RESULT_CODE redraws it again: a changed nick
        // shows, and cleared data brings back the login group.
        login();
        screen.pause().resume();
        assertTrue(shown(tab, R.id.linearUserGroup));
        assertEquals("演示用户", text(tab, R.id.tvName));
        PrefUtil.putString(main, "m_nick", "别名");
        tab().onActivityResult(SettingActivity.SETTING_REQUEST_CODE, SettingActivity.SETTING_RESULT_CODE, null);
        assertEquals("别名", text(tab, R.id.tvName));
        PrefUtil.clearData(main);
        tab().onActivityResult(SettingActivity.SETTING_REQUEST_CODE, SettingActivity.SETTING_RESULT_CODE, null);
        assertTrue(shown(tab, R.id.linearLoginGroup));
    }

    @Test
    public void changeTheAvatarThroughThePicker() throws Exception {
        // Inserts a media row for a PNG and writes a 900×700 bitmap to the file path the provider
        // returns in DATA, so the picker grid shows exactly one image.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = App.getInstance().getContentResolver();
        Cursor row = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        assertTrue(row.moveToFirst());
        File file = new File(row.getString(0));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Grants media read access so the picker can list the image.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        SettingActivity setting = settings();
        press(setting, R.id.imAvatar);
        IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        ImageGridActivity picker = start(ImageGridActivity.class, pick.intent);
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        // The first upload goes to a failing address and must show net_error with the progress
        // dialog dismissed. The same picker result is then delivered again with the configured
        // URL, so the upload succeeds and the stored avatar path contains "/images/avatar-".
        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        toastSays(setting.getString(R.string.net_error));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        PrefUtil.putString(App.getInstance(), "server_url", setting.getString(R.string.server_url));
        shadowOf(setting).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        toastSays("头像修改成功");
        assertTrue(pref("m_avatar").contains("/images/avatar-"));
        waitUntil(() -> pictured(setting.findViewById(R.id.imAvatar)));
        // Returning the settings result makes the tab load the new avatar as well.
        shadowOf(main).receiveResult(gate.intent, shadowOf(setting).getResultCode(), null);
        waitUntil(() -> pictured(tab().getView().findViewById(R.id.imAvatar)));
    }

    @Test
    public void changeTheNickButNotTheInfo() {
        SettingActivity setting = settings();
        press(setting, R.id.btnInfo);
        assertEquals("暂不支持修改", toast());
        press(setting, R.id.btnName);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = first(dialog.getWindow().getDecorView(), EditText.class);
        // The dialog is filled with the current nick, the one newMember registered. Confirming an
        // empty nick shows no toast at all.
        assertEquals("新会员", input.getText().toString());
        input.setText("");
        ShadowToast.reset();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, ShadowToast.shownToastCount());
        // The second press is expected to show the same dialog again, since the first dialog and
        // input references are reused.
        press(setting, R.id.btnName);
        input.setText("改过的昵称");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        toastSays("修改成功");
        assertEquals("改过的昵称", text(setting, R.id.tvName));
        assertEquals("改过的昵称", pref("m_nick"));
        shadowOf(main).receiveResult(gate.intent, shadowOf(setting).getResultCode(), null);
        assertEquals("改过的昵称", text(tab().getView(), R.id.tvName));
    }

    @Test
    public void logOutBringsTheLoginButtonsBack() {
        SettingActivity setting = settings();
        press(setting, R.id.btnExit);
        // Logout finishes the settings screen at once and clears the stored ticket. The returned
        // result makes the tab show the login group again.
        assertTrue(setting.isFinishing());
        assertEquals("", pref("m_ticket"));
        shadowOf(main).receiveResult(gate.intent, shadowOf(setting).getResultCode(), null);
        assertTrue(shown(tab().getView(), R.id.linearLoginGroup));
    }

    @Test
    public void collectionsByTypeOpenTheirItemAndOneIsDeleted() throws Exception {
        String ticket = newMember();
        List<Object> r = new ArrayList<>();
        new NewsCollectModel().onNewsCollect_2(ticket, "5#楼改造", 1, done(r));
        new NewsCollectModel().onNewsCollect_2(ticket, "t", 2, done(r));
        new VideoCollectedModel().onCollectVideo_2(ticket, "t", 1, done(r));
        new ActivateCollectModel().onCollectActivate_2(ticket, "t", 1, done(r));
        new DocAddCollectionModel().onAddDocCollect_2(ticket, "5#楼图纸", 1, done(r));
        // Five collect calls give two news items and one each for video, activity and document, so
        // the news tab expects two rows and the others one.
        waitUntil(() -> r.size() == 5);
        CollectActivity collect = entry(R.id.tvCollection, CollectActivity.class);
        int[] tabs = {R.id.btn_news, R.id.btn_video, R.id.btn_activity, R.id.btn_library};
        String[] tags = {"17", "18", "5", "19"};
        Class<?>[] opens = {NewsDetailActivity.class, VideoPlayerActivity.class, ActivateDetailActivity.class,
                DocDetailActivity.class};
        // Tabs are visited from documents back to news. Each tab's first title must open its own
        // detail screen; only the news tab, with two rows, goes on to delete both.
        for (int i = 3; i >= 0; i--) {
            ((RadioButton) collect.findViewById(tabs[i])).setChecked(true);
            shadowOf(getMainLooper()).idle();
            RecyclerView list = collect.getSupportFragmentManager().findFragmentByTag(tags[i]).getView()
                    .findViewById(R.id.mRecyclerView);
            int rows = i == 0 ? 2 : 1;
            waitUntil(() -> titles(list).size() == rows);
            click(list.getChildAt(0).findViewById(R.id.tvTitle));
            assertEquals(opens[i].getName(), next(collect).getComponent().getClassName());
            if (i > 0) continue;
            // The second row's delete view is taken before the first delete can change the list.
            View second = list.getChildAt(1).findViewById(R.id.right_delete);
            list.getChildAt(0).findViewById(R.id.right_delete).performClick();
            // the first row's reply is in before the second delete is tapped, and is handled first
            for (int t = 0; shadowOf(getMainLooper()).isIdle() && t < 500; t++) Thread.sleep(20);
            second.performClick();
            toastSays("删除收藏");
            waitUntil(() -> titles(list).isEmpty());
            assertTrue(texts(list).contains("没有该类型的收藏"));
        }
    }

    @Test
    public void myCommentsAreListed() {
        List<Object> r = new ArrayList<>();
        // A comment pushed under the new member's ticket must appear in that member's comment
        // list.
        new NewsPushCommentModel().onPushComment(newMember(), "我的一条评论", 1, 0, done(r));
        waitUntil(() -> !r.isEmpty());
        RecyclerView list = entry(R.id.tvCommentList, CommentActivity.class).findViewById(R.id.mRecyclerView);
        waitUntil(() -> texts(laidOut(list)).contains("我的一条评论"));
    }

    @Test
    public void footprintsShowTheVisitedArticleAndVideo() {
        newMember();
        mine();
        // Opening a news item and a video as a member saves one footprint each, which the two log
        // lines confirm. The footprint screen then counts one news item, one video and no
        // activities, and lists two titled rows.
        NewsDetailActivity.newInstance(main, 2, 0, true, "");
        follow(NewsDetailActivity.class);
        VideoPlayerActivity.newInstance(main, 2);
        follow(VideoPlayerActivity.class);
        waitUntil(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.equals("保存足迹成功")
                || l.msg.equals("视频的浏览足迹保存成功")).count() == 2);
        FootprintActivity feet = entry(R.id.tvFootprint, FootprintActivity.class);
        waitUntil(() -> text(feet, R.id.tvNewsCount).equals("新闻 1"));
        assertEquals("视频 1", text(feet, R.id.tvVideoCount));
        assertEquals("活动 0", text(feet, R.id.tvActivityCount));
        assertEquals(2, titles(feet.findViewById(R.id.mRecyclerView)).size());
    }

    @Test
    public void messagesAreListedAndOneIsDeleted() {
        newMember();
        RecyclerView list = entry(R.id.tvMessage, MessageActivity.class).findViewById(R.id.mRecyclerView);
        // A new member's message list is expected to hold three titled rows; deleting the first
        // leaves two.
        waitUntil(() -> titles(list).size() == 3);
        click(list.getChildAt(0).findViewById(R.id.right_delete));
        toastSays("删除成功");
        assertEquals(2, titles(list).size());
    }

    @Test
    public void ticketsOpenTheTicketPage() {
        SignUpParam param = new SignUpParam();
        param.setActivityID(1);
        param.setName("新会员");
        param.setPhone("13711000009");
        List<Object> r = new ArrayList<>();
        // Signing the new member up for activity 1 gives one ticket row, and tapping it opens
        // ActivateTickActivity.
        new ApplyActivateModel().onApplyActivate_2(newMember(), param, done(r));
        waitUntil(() -> !r.isEmpty());
        TicketListActivity tickets = entry(R.id.tvTicket, TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.mRecyclerView);
        waitUntil(() -> titles(list).size() == 1);
        click(list.getChildAt(0).findViewById(R.id.itemLinear));
        assertEquals(ActivateTickActivity.class.getName(), next(tickets).getComponent().getClassName());
    }

    @Test
    public void feedbackNeedsEveryFieldAndCountsTo200() {
        newMember();
        FeedBackActivity feedback = entry(R.id.tvFeedBack, FeedBackActivity.class);
        press(feedback, R.id.bt_conmit);
        assertEquals("请完整反馈内容及个人信息", toast());
        EditText content = feedback.findViewById(R.id.ed_content);
        // Fills exactly 200 characters, moves the cursor to the end and appends one more. The
        // field must stay at 200 and the counter must read 200, so the extra character is dropped.
        content.setText(new String(new char[200]).replace('\0', '好'));
        content.setSelection(200);
        content.append("好");
        assertEquals("200", text(feedback, R.id.tv_num));
        assertEquals(200, content.length());
        // With every field filled in, submitting finishes the screen and shows the thank-you
        // toast.
        type(feedback, R.id.ed_linkman, "王");
        type(feedback, R.id.ed_phone, "13711000009");
        type(feedback, R.id.ed_email, "t11@example.com");
        press(feedback, R.id.bt_conmit);
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
    }

    @Test
    public void checkForUpdateAnswers() {
        click(mine().findViewById(R.id.flCheckVersion));
        assertEquals("已经是最新版本", toast());
    }

    @Test
    public void everyMemberEntryNeedsLogin() {
        View tab = mine();
        // While logged out, each of these seven entries shows the login prompt and starts nothing.
        // Toasts are reset per entry so each check sees only its own toast.
        for (int id : new int[]{R.id.tvCollection, R.id.tvSetting, R.id.tvTicket, R.id.tvFootprint, R.id.tvMessage,
                R.id.tvCommentList, R.id.tvFeedBack}) {
            ShadowToast.reset();
            click(tab.findViewById(id));
            assertEquals("请登录后操作", toast());
            assertNull(next(main));
        }
    }

    @Test
    public void emptyListsSaySo() throws Exception {
        newMember();
        // A new member has no collections, comments, footprints or tickets, so each screen shows
        // its empty text. Each entry() builds a new MainActivity; only the returned screens are
        // used afterwards.
        CollectActivity collect = entry(R.id.tvCollection, CollectActivity.class);
        waitUntil(() -> texts(collect.findViewById(R.id.mFrameLayout)).contains("没有该类型的收藏"));
        Activity[] lists = {entry(R.id.tvCommentList, CommentActivity.class),
                entry(R.id.tvFootprint, FootprintActivity.class), entry(R.id.tvTicket, TicketListActivity.class)};
        String[] says = {"暂无内容", "还没有浏览足迹", "暂无内容"};
        for (int i = 0; i < 3; i++) {
            View status = lists[i].findViewById(R.id.mStatusLayout);
            String expected = says[i];
            waitUntil(() -> texts(status).contains(expected));
        }
        // Refreshing the empty ticket list must end with the spinner off again.
        refresh(lists[2].getWindow().getDecorView());
        SwipeRefreshLayout swipe = lists[2].findViewById(R.id.mSwipeRefreshLayout);
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void aFailedListOffersRetry() {
        newMember();
        // The message list first loads from a failing address and shows net_error. After the URL
        // is restored, the first Button under the status layout retries and the three messages
        // load.
        PrefUtil.putString(App.getInstance(), "server_url", "http://127.0.0.1:9/");
        MessageActivity messages = entry(R.id.tvMessage, MessageActivity.class);
        View status = messages.findViewById(R.id.mStatusLayout);
        waitUntil(() -> texts(status).contains(messages.getString(R.string.net_error)));
        PrefUtil.putString(App.getInstance(), "server_url", messages.getString(R.string.server_url));
        click(first(status, Button.class));
        waitUntil(() -> titles(messages.findViewById(R.id.mRecyclerView)).size() == 3);
    }

    @Test
    public void registerAndResetRefuseBadInput() {
        RegistActivity regist = entry(R.id.tvRegister, RegistActivity.class);
        // A short phone fails locally, while an already registered phone needs the server's reply.
        // An "x" prefix keeps the typed code from matching. On the reset screen an unregistered
        // phone is refused after a reply, and Next with no code fails locally.
        type(regist, R.id.edPhone, "138");
        press(regist, R.id.btnNext);
        assertEquals("请输入11位手机号", toast());
        type(regist, R.id.edPhone, "13800000000");
        press(regist, R.id.btnNext);
        toastSays("该手机号已注册");
        type(regist, R.id.edPhone, "13711000003");
        press(regist, R.id.btnNext);
        HasIdentifyingCodeActivity code = follow(HasIdentifyingCodeActivity.class);
        press(code, R.id.hasInentifyingCodeBt);
        assertEquals("请输入验证码", toast());
        type(code, R.id.ed, "x" + server.phoneCode("13711000003"));
        press(code, R.id.hasInentifyingCodeBt);
        toastSays("验证码错误");
        FindPassWordActivity find = start(FindPassWordActivity.class);
        type(find, R.id.edPhone, "13711000004");
        press(find, R.id.btnSendCode);
        toastSays("该手机号未注册");
        press(find, R.id.btnNext);
        assertEquals("请输入手机号和验证码", toast());
    }
}
