/*
 * Drives the member tab of the app and the screens it opens under Robolectric, checking both what
 * the screens show and what StubServers.data holds after the server answers. setUp starts the
 * servers, opens the main screen and selects the member tab. Each test then takes every next
 * screen from the intent the previous one started (AppRun.nextStarted, then AppRun.open), types
 * into fields, clicks, and polls with AppRun.waitUntil wherever a server answer must arrive first.
 * A screen that a finished child returns to does not come back on its own, so backToMain, resume
 * and returnResult replay the pause and resume or hand over the result. The field main and the
 * shared StubServers.data records are the state that helpers and tests read and change.
 */
package com.brarirex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.AppRun;
import com.brarirex.R;
import com.brarirex.bean.Person;
import com.brarirex.member.activity.BrowseUserInfoActivity;
import com.brarirex.member.activity.CardRecordDetailActivity;
import com.brarirex.member.activity.DrawMoneyActrivity;
import com.brarirex.member.activity.EditUserInfoActivity;
import com.brarirex.member.activity.EnsureDrawMoneyActivity;
import com.brarirex.member.activity.POISearchAcitivity;
import com.brarirex.member.address.activity.AddNewAddressActivity;
import com.brarirex.member.address.activity.EditItemActivity;
import com.brarirex.member.address.activity.RecieverAddressActivity;
import com.brarirex.member.login.activity.LoginActivity;
import com.brarirex.member.mystore.activity.MyStoreActivity;
import com.brarirex.member.regist.activity.NewPasswordActivity;
import com.brarirex.member.regist.activity.PhoneVerifyActivity;
import com.brarirex.member.regist.activity.RegisterActivity;
import com.brarirex.member.regist.activity.RegisterUserNameActivity;
import com.brarirex.member.regist.activity.SettingPasswordActivity;
import com.brarirex.member.setting.activity.AboutActivity;
import com.brarirex.member.setting.activity.AccountSecurityActivity;
import com.brarirex.member.setting.activity.ChangePasswordActivity;
import com.brarirex.member.setting.activity.MobileVerificationActivity;
import com.brarirex.member.setting.activity.NewFeedBackActivity;
import com.brarirex.member.setting.activity.SettingsOtherActivity;
import com.google.gson.JsonObject;
import com.yy.andui.kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import server.StubServers;

/** Member screens from the main screen's member tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

	/**
	 * The main screen opened in setUp. me, gridItem, backToMain and the first nextStarted of most
	 * tests all read it, so it must stay the same instance for the whole test.
	 */
	Activity main;

	@Before
	public void setUp() {
		// The servers are started before the main screen opens, so whatever the main screen asks
		// of them while starting has something to answer it.
		AppRun.startServers();
		main = AppRun.startToMain();
		// Selects the member tab and settles for 200 ms. Until this has run, me() finds no
		// fragment tagged MeFragment and fails with a NullPointerException.
		main.findViewById(R.id.main_tab_me).performClick();
		AppRun.settle(200);
	}

	/** A view of the member tab (other tabs hold views with the same ids). */
	View me(int id) {
		// Searches only the view of the fragment tagged MeFragment, so an id that other tabs reuse
		// still resolves to the member tab's copy. This needs the fragment to be added and its
		// view created, which setUp ensures.
		return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("MeFragment").getView().findViewById(id);
	}

	/**
	 * Reads the private userInit preferences and returns an empty string for a missing key. An
	 * assertion of "" therefore passes both for a cleared key and for a key that was never
	 * written.
	 */
	static String pref(Activity activity, String key) {
		return activity.getSharedPreferences("userInit", Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Casts to EditText, so an id that names any other kind of view throws ClassCastException. The
	 * text is set directly, with no focus change or key events.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Returns the first users record whose field key equals value. A test treats a null result as
	 * no such user, as the enterprise registration test does before its form is accepted.
	 */
	static JsonObject user(String key, String value) {
		return StubServers.data.find("users", key, value);
	}

	/** The last code the stand-in sent to target. */
	static String lastCode(String target) {
		// Every code ever sent to target is listed in the order StubServers.data keeps them, and
		// the last one is taken. After three sends this is the third code. With none sent, the
		// assertion fails with the target in its message.
		List<JsonObject> codes = StubServers.data.findAll("verifyCodes", "target", target);
		assertTrue("a code was sent to " + target, codes.size() > 0);
		return codes.get(codes.size() - 1).get("code").getAsString();
	}

	/**
	 * Clicks the send-code button (it ignores a click within a second of the last one) and returns
	 * the new code the stand-in sent to target.
	 */
	static String sendCode(Activity activity, int buttonId, String target) {
		// The count is taken before the click so that the wait below ends only on a code this
		// click caused. An older code for the same target does not count.
		final int before = StubServers.data.findAll("verifyCodes", "target", target).size();
		// The anonymous Callable can read only final locals, so the parameter is copied into one.
		final String to = target;
		// Settling 1000 ms first keeps this click more than a second after any earlier click, so
		// the button does not drop it.
		AppRun.settle(1000);
		activity.findViewById(buttonId).performClick();
		AppRun.waitUntil("a code sent to " + target, new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.findAll("verifyCodes", "target", to).size() > before;
			}
		});
		// A short settle after the code appears lets the screen finish handling the server's
		// answer before the caller types the code and moves on.
		AppRun.settle(200);
		return lastCode(target);
	}

	/** Opens the login screen from the member tab's name text. */
	LoginActivity openLogin() {
		// Logged out, the name text opens login. The class check fails here, at the click, if the
		// click starts some other screen, rather than at a later cast.
		me(R.id.tv_login).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return AppRun.open(intent);
	}

	/**
	 * Login counts as done only when the login screen finishes. backToMain then lets the member
	 * tab show the logged-in state that later grid and name lookups need.
	 */
	void login(String account, String pwd) {
		final LoginActivity login = openLogin();
		type(login, R.id.et_account, account);
		type(login, R.id.et_password, pwd);
		login.findViewById(R.id.bt_login).performClick();
		AppRun.waitUntil("login finished", new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		backToMain();
	}

	/** The main screen comes to the front again, as when a screen it started closes. */
	void backToMain() {
		// Robolectric does not resume main when a screen it started finishes, so pause and resume
		// are replayed by hand. The settle gives the member tab time to redraw after resuming.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		AppRun.settle(300);
	}

	static void waitForToast(final String text) {
		AppRun.waitUntil("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared. If that text was already the latest toast
				// before the action, the wait ends at once.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the screen shows the view id, as a step that comes after the server's answer. */
	static void waitForView(final Activity activity, final int id) {
		AppRun.waitUntil("view shown", new Callable<Boolean>() {
			public Boolean call() {
				// findViewById returns null until a layout holding the id is in place. The
				// change-password screen swaps in its new-password page only after the code is
				// accepted, so its tests wait on a field of that page.
				return activity.findViewById(id) != null;
			}
		});
	}

	/** Clicks the list's row at position (header rows included) as the user does. */
	static void clickRow(Activity activity, int listId, int position) {
		// A fresh row is built with getView and a null convert view, and is passed to
		// performItemClick with position as both position and id. The list's item listener
		// therefore sees the adapter's own row for that position, whether or not the row is on
		// screen.
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The text the list's row at position shows in the view textId. */
	static String rowText(Activity activity, int listId, int position, int textId) {
		ListView list = (ListView) activity.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		// Returns null instead of failing while the list has no adapter or too few items, so
		// waitUntil polls can call this before the list fills.
		if (adapter == null || adapter.getCount() <= position) {
			return null;
		}
		// textId must name a TextView in the row, or the cast throws.
		return ((TextView) adapter.getView(position, null, list).findViewById(textId)).getText().toString();
	}

	static void waitForRows(final Activity activity, final int listId, final int rows) {
		AppRun.waitUntil("rows listed", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(listId);
				// Only data rows count: an adapter with 4 items, 1 header and 1 footer gives 4 - 1
				// - 1 = 2 rows. The null checks let the poll run before the list or its adapter
				// exists.
				return list != null && list.getAdapter() != null
						&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= rows;
			}
		});
	}

	@Test
	public void logInAndOut() {
		// buyer01 with password 123456 is an account in StubServers.data whose userId is U1001, as
		// the next assertion checks.
		login("buyer01", "123456");
		assertEquals("U1001", pref(main, "userId"));
		// the password is kept neither in the preferences nor, unless remembered, with the saved account
		assertEquals("", pref(main, "pwd"));
		// get(0) throws if login saved no Person named buyer01. The saved account must exist,
		// while its password stays null.
		assertEquals(null, DataSupport.where("name = ?", "buyer01").find(Person.class).get(0).getPwd());
		// The server keeps a token for the logged-in user; the logout below must remove it again.
		assertTrue(user("userId", "U1001").has("token"));

		// The title bar's left icon opens the settings screen, whose exit button logs out.
		me(R.id.titleBar_lefticon).performClick();
		final SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		settings.findViewById(R.id.exit_btn).performClick();
		// Logout counts as done when settings finishes. Only after that are the cleared userId and
		// the removed server token checked.
		AppRun.waitUntil("logged out", new Callable<Boolean>() {
			public Boolean call() {
				return settings.isFinishing();
			}
		});
		assertEquals("", pref(main, "userId"));
		assertTrue(!user("userId", "U1001").has("token"));
	}

	@Test
	public void loginChecksFieldsAndPassword() {
		// logged out, the head icon opens the login screen as the name text does
		me(R.id.ib_head_user_icon).performClick();
		// nextStarted takes this intent, so openLogin below gets the one its own click starts.
		// This first intent is checked but never opened.
		assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
		LoginActivity login = openLogin();
		// Both fields are empty here. The toast comes before any server call, so it is read at
		// once, with no wait.
		login.findViewById(R.id.bt_login).performClick();
		assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_account, "buyer01");
		type(login, R.id.et_password, "wrong1");
		login.findViewById(R.id.bt_login).performClick();
		// A wrong password is judged by the server, whose answer comes later, so this waits for
		// the toast.
		AppRun.waitUntil("failed login answered", new Callable<Boolean>() {
			public Boolean call() {
				return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The preferences are app-wide, so reading them through the login screen shows the same
		// values main would. userId stays empty after a refused login.
		assertEquals("", pref(login, "userId"));
	}

	@Test
	public void registerThenResetPassword() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tv_login_register).performClick();
		final RegisterActivity register = AppRun.open(AppRun.nextStarted(login));
		type(register, R.id.et_register_phone, "13900000009");
		// Java evaluates sendCode before type runs, so the code is requested and received before
		// it is typed into the code field.
		type(register, R.id.et_register_code, sendCode(register, R.id.bt_register_phone_verify, "13900000009"));
		// Chooses the personal entry of the member type menu, so the flow goes on to the user-name
		// screen rather than the enterprise form.
		register.findViewById(R.id.bt_register_menu_personal).performClick();
		((android.widget.CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
		register.findViewById(R.id.bt_next).performClick();
		SettingPasswordActivity setPwd = AppRun.open(AppRun.nextStarted(register));
		// On the password screen, the first password field carries the id et_register_phone. Both
		// fields get the same value, so the password and its confirmation match.
		type(setPwd, R.id.et_register_phone, "secret9");
		type(setPwd, R.id.et_register_setting_password, "secret9");
		setPwd.findViewById(R.id.bt_next).performClick();
		RegisterUserNameActivity name = AppRun.open(AppRun.nextStarted(setPwd));
		type(name, R.id.et_edit_item, "newbuyer9");
		name.findViewById(R.id.bt_next).performClick();
		// Registration ends by starting the login screen, and the server stores the password
		// exactly as typed.
		assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(name).getComponent().getClassName());
		assertEquals("secret9", user("loginName", "newbuyer9").get("pwd").getAsString());

		// The login screen opens again from main, whose member tab still shows the logged-out
		// state.
		LoginActivity again = openLogin();
		again.findViewById(R.id.tv_login_forget_password).performClick();
		PhoneVerifyActivity verify = AppRun.open(AppRun.nextStarted(again));
		type(verify, R.id.et_phone, "13900000009");
		type(verify, R.id.et_phone_verify, sendCode(verify, R.id.bt_phone_verify, "13900000009"));
		verify.findViewById(R.id.bt_next).performClick();
		// A correct phone and code lead to the new-password screen. Its confirm button finishes
		// the screen once the server has stored the password.
		final NewPasswordActivity newPwd = AppRun.open(AppRun.nextStarted(verify));
		type(newPwd, R.id.et_new_password, "newpass9");
		type(newPwd, R.id.et_confirm_password, "newpass9");
		newPwd.findViewById(R.id.bt_confirm).performClick();
		AppRun.waitUntil("password reset", new Callable<Boolean>() {
			public Boolean call() {
				return newPwd.isFinishing();
			}
		});
		// The reset is seen in the users record found by the new login name.
		assertEquals("newpass9", user("loginName", "newbuyer9").get("pwd").getAsString());
	}

	@Test
	public void registerRefusesKnownPhoneAndWrongCode() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tv_login_register).performClick();
		RegisterActivity register = AppRun.open(AppRun.nextStarted(login));
		// This number is buyer01's bound mobile, so the server refuses to send a code and answers
		// with a toast instead.
		type(register, R.id.et_register_phone, "13800000001");
		register.findViewById(R.id.bt_register_phone_verify).performClick();
		waitForToast("该手机号已注册");

		type(register, R.id.et_register_phone, "13900000008");
		String code = sendCode(register, R.id.bt_register_phone_verify, "13900000008");
		// Types a code that surely differs from the one sent: a sent "000000" gives "111111", and
		// any other code gives "000000".
		type(register, R.id.et_register_code, "000000".equals(code) ? "111111" : "000000");
		((android.widget.CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
		register.findViewById(R.id.bt_next).performClick();
		waitForToast("验证码错误");
		// A wrong code must start no next screen, so getNextStartedActivity stays null.
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}

	/** Taps the region row and picks 广东省/广州/天河区 on the address menu's wheels; the row's text shows it. */
	static void pickTianhe(Activity form, int rowId, int textId) {
		// The tap opens the address menu, and the settle lets its wheels show before they are set.
		// The province wheel goes to index 2 and the district wheel to index 1, while the city
		// wheel is left as it stands.
		form.findViewById(rowId).performClick();
		AppRun.settle(200);
		((WheelView) form.findViewById(R.id.id_province)).setCurrentItem(2);
		((WheelView) form.findViewById(R.id.id_district)).setCurrentItem(1);
		form.findViewById(R.id.tv_menu_addr_finish).performClick();
		// Finish writes the region into the row's text with single spaces between the three parts,
		// and the assertion checks that exact text.
		assertEquals("广东省 广州 天河区", ((TextView) form.findViewById(textId)).getText().toString());
	}

	/** The member grid's item at position, clicked as the user does once logged in. */
	Intent gridItem(int position) {
		// The cell is built by the grid's adapter with a null convert view, and its inner ll_me_bt
		// is clicked. The listener the adapter set on the cell runs even for a cell that is not on
		// screen. Position 1 opens the address list and position 4 the store.
		android.widget.GridView grid = (android.widget.GridView) me(R.id.gv_me);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.ll_me_bt).performClick();
		return AppRun.nextStarted(main);
	}

	/** The list screen comes to the front again after the add or edit screen it started closed. */
	static void resume(Activity activity) {
		// Same pause and resume replay as backToMain, for a list screen. Its resume reloads the
		// rows that the waits after it check.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		AppRun.settle(100);
	}

	/** The view viewId of the list's row at position, as the list shows it. */
	static View rowView(Activity activity, int listId, int position, int viewId) {
		// A fresh row from the adapter. Clicks on its child views run the listeners the adapter
		// set, just as on the displayed row.
		ListView list = (ListView) activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list).findViewById(viewId);
	}

	/** Saves the address form and waits until it closes. */
	static void saveAddress(final Activity form) {
		// The title bar's right text saves the form. The form finishes only after the server
		// accepts the address, so the wait also covers the request.
		form.findViewById(R.id.tv_title_activity_right_text).performClick();
		AppRun.waitUntil("address saved", new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
	}

	/** Adds an address through the list's 新增地址 and the form's region wheels, edits it, then makes it the default. */
	@Test
	public void receiverAddressesAddAndDefault() {
		// U1001 already has one address, R1001, so the list starts with one row and grows to two.
		login("buyer01", "123456");
		final RecieverAddressActivity addresses = AppRun.open(gridItem(1));
		waitForRows(addresses, R.id.lv_recivier, 1);
		// The title bar's right text on the list opens an empty address form.
		addresses.findViewById(R.id.tv_title_activity_right_text).performClick();
		AddNewAddressActivity form = AppRun.open(AppRun.nextStarted(addresses));
		type(form, R.id.tv_buyer_info_text, "陈刚");
		type(form, R.id.tv_edit_deliver_info_telephone_detail, "13900000055");
		pickTianhe(form, R.id.rl_edit_delivery_info_location, R.id.tv_edit_delivery_info_location);
		type(form, R.id.tv_buyer_info_detail_address, "体育西路5号");
		saveAddress(form);
		// The list reloads only when it resumes, so resume must come before waiting for the second
		// row.
		resume(addresses);
		waitForRows(addresses, R.id.lv_recivier, 2);
		// Row 1 is the new address and row 0 the existing one, per the order the list shows them.
		assertEquals("陈刚", rowText(addresses, R.id.lv_recivier, 1, R.id.address_name_TV));
		// The row joins the three region parts and the detail address with no spaces, unlike the
		// picker row's spaced text.
		assertEquals("广东省广州天河区体育西路5号", rowText(addresses, R.id.lv_recivier, 1, R.id.address_TV));
		JsonObject added = StubServers.data.find("shippingAddrs", "recName", "陈刚");
		assertEquals("440106", added.get("districtId").getAsString());
		// A new address is not the default, so it is stored with isDefault N.
		assertEquals("N", added.get("isDefault").getAsString());

		// The modify view of row 1 opens the same form filled from that address. The phone check
		// below shows the values carried over.
		rowView(addresses, R.id.lv_recivier, 1, R.id.tv_modify).performClick();
		form = AppRun.open(AppRun.nextStarted(addresses));
		assertEquals("13900000055", ((TextView) form.findViewById(R.id.tv_edit_deliver_info_telephone_detail)).getText().toString());
		type(form, R.id.tv_buyer_info_detail_address, "体育西路6号");
		// the region picker opened and closed beside it, without Finish, keeps the region
		form.findViewById(R.id.rl_edit_delivery_info_location).performClick();
		AppRun.settle(200);
		// The second child of the content root is the view shown beside the open menu. It must be
		// shown and clickable before it is tapped to close the menu.
		View beside = ((ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertTrue(beside.isShown() && beside.isClickable());
		beside.performClick();
		saveAddress(form);
		// The record called added is read again after the save. The edit shows in it, and the
		// region ids stay those of the earlier pick.
		assertEquals("体育西路6号", added.get("recAdds").getAsString());
		assertEquals("440000 440100 440106", added.get("provinceId").getAsString() + " "
				+ added.get("cityId").getAsString() + " " + added.get("districtId").getAsString());
		resume(addresses);

		// The list refreshes after the server answers, so the poll waits until row 1 shows the
		// edited detail address.
		AppRun.waitUntil("edited address listed", new Callable<Boolean>() {
			public Boolean call() {
				return "广东省广州天河区体育西路6号".equals(rowText(addresses, R.id.lv_recivier, 1, R.id.address_TV));
			}
		});
		// The row's select view makes that address the default, and the same view later shows the
		// default text.
		rowView(addresses, R.id.lv_recivier, 1, R.id.tv_select).performClick();
		waitForToast("设置成功");
		AppRun.waitUntil("new default listed", new Callable<Boolean>() {
			public Boolean call() {
				return "默认地址".equals(rowText(addresses, R.id.lv_recivier, 1, R.id.tv_select));
			}
		});
		assertEquals("Y", added.get("isDefault").getAsString());
		// Setting a new default clears the flag on the old one, R1001.
		assertEquals("N", StubServers.data.find("shippingAddrs", "receiveinfoId", "R1001").get("isDefault").getAsString());
		// The user record points at the new default address through receiveinfoId.
		assertEquals(added.get("receiveinfoId").getAsString(), user("userId", "U1001").get("receiveinfoId").getAsString());
	}

		@Test
	public void mePageEnterpriseInfoAndAvatarUpload() {
		// seller01 is U1002, an enterprise account with a corpName.
		login("seller01", "123456");
		TextView name = (TextView) me(R.id.tv_login);
		// Logged in, the name text shows the login name followed by " >".
		assertEquals("seller01 >", name.getText().toString());
		name.performClick();
		final BrowseUserInfoActivity info = AppRun.open(AppRun.nextStarted(main));
		AppRun.waitUntil("enterprise info shown", new Callable<Boolean>() {
			public Boolean call() {
				// The info screen's first row shows the corpName the server holds for U1002, once
				// the answer arrives.
				return user("userId", "U1002").get("corpName").getAsString()
						.equals(rowText(info, R.id.browse_userinfo_layout_listview, 0, R.id.textValue));
			}
		});

		// Logged in, the head icon opens a picture source dialog instead of the login screen.
		me(R.id.ib_head_user_icon).performClick();
		AppRun.waitUntil("picture source dialog", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		// The album choice starts an ACTION_PICK intent. Its result is handed back by hand,
		// because Robolectric does not deliver it by itself.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_edit_select_photo_album).performClick();
		Intent pick = AppRun.nextStarted(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// After the pick, main starts a crop intent. Its result carries a 16 by 16 bitmap in the
		// data extra, and that bitmap is what gets uploaded.
		Intent crop = AppRun.nextStarted(main);
		Intent cropped = new Intent();
		cropped.putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK, cropped);
		waitForToast("上传成功");
		// The upload stores an iconUrl containing /file/ on the server, and main keeps the same
		// URL in its preferences.
		String iconUrl = user("userId", "U1002").get("iconUrl").getAsString();
		assertTrue(iconUrl.contains("/file/"));
		assertEquals(iconUrl, pref(main, "iconUrl"));
	}

	/** From the settings: account security, change the password by SMS code, then the bound mobile. */
	@Test
	public void settingsChangePasswordAndMobile() {
		login("buyer01", "123456");
		me(R.id.titleBar_lefticon).performClick();
		SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		// ITEM_ACCOUNT is the settings row position that opens account security; clickRow counts
		// header rows in that position.
		clickRow(settings, R.id.settings_layout_listview, SettingsOtherActivity.ITEM_ACCOUNT);
		AccountSecurityActivity security = AppRun.open(AppRun.nextStarted(settings));
		// The security list shows buyer01's mobile masked, with only the first three and last four
		// digits kept.
		assertEquals("138****0001", rowText(security, R.id.account_security_layout_listview,
				AccountSecurityActivity.STATUS_PHONE, R.id.account_security_value_tv));

		clickRow(security, R.id.account_security_layout_listview, AccountSecurityActivity.STATUS_LOGIN_PWD);
		final ChangePasswordActivity change = AppRun.open(AppRun.nextStarted(security));
		// Chooses verification by phone. The settle lets the code page appear before its get-code
		// button is clicked.
		change.findViewById(R.id.phone_verification_btn).performClick();
		AppRun.settle(100);
		change.findViewById(R.id.getcode_btn).performClick();
		// The code can be typed only once the issued toast shows, because lastCode fails while no
		// code has been sent yet.
		waitForToast(change.getString(R.string.verification_code_has_been_issued));
		type(change, R.id.verified_code_content_tv, lastCode("13800000001"));
		change.findViewById(R.id.next_btn).performClick();
		// Next swaps in the new-password page, which has no field to type into until the server
		// accepts the code.
		waitForView(change, R.id.new_pwd_et);
		type(change, R.id.new_pwd_et, "abc123");
		type(change, R.id.agree_new_pwd_et, "abc123");
		change.findViewById(R.id.agree_btn).performClick();
		AppRun.waitUntil("password changed", new Callable<Boolean>() {
			public Boolean call() {
				return change.isFinishing();
			}
		});
		// The password change reaches the server record; buyer01 now has abc123.
		assertEquals("abc123", user("userId", "U1001").get("pwd").getAsString());

		clickRow(security, R.id.account_security_layout_listview, AccountSecurityActivity.STATUS_PHONE);
		MobileVerificationActivity first = AppRun.open(AppRun.nextStarted(security));
		first.findViewById(R.id.getcode_btn).performClick();
		waitForToast(first.getString(R.string.verification_code_has_been_issued));
		String code = lastCode("13800000001");
		// The same wrong-code choice as in registration, so the refusal is certain.
		type(first, R.id.verified_code_content_tv, "000000".equals(code) ? "111111" : "000000");
		first.findViewById(R.id.next_btn).performClick();
		waitForToast(first.getString(R.string.Verification_code_is_error));
		// the user leaves and opens the screen again: the code the phone received still holds
		first.findViewById(R.id.iv_finish).performClick();
		// iv_finish closes the screen at once, with no server call, so isFinishing is checked
		// without a wait.
		assertTrue(first.isFinishing());
		clickRow(security, R.id.account_security_layout_listview, AccountSecurityActivity.STATUS_PHONE);
		final MobileVerificationActivity mobile = AppRun.open(AppRun.nextStarted(security));
		// A new screen is opened, but the code sent earlier is typed and accepted, since the
		// server still holds it.
		type(mobile, R.id.verified_code_content_tv, code);
		mobile.findViewById(R.id.next_btn).performClick();
		AppRun.waitUntil("new mobile page", new Callable<Boolean>() {
			public Boolean call() {
				// The second page reuses the id mobile_tv for an EditText that takes the new
				// number. The poll tells the pages apart by that type.
				return mobile.findViewById(R.id.mobile_tv) instanceof EditText;
			}
		});
		type(mobile, R.id.mobile_tv, "13900000077");
		mobile.findViewById(R.id.getcode_btn).performClick();
		// A fixed settle, not a toast wait, gives the server time to send the code before lastCode
		// reads it.
		AppRun.settle(500);
		type(mobile, R.id.verified_code_content_tv, lastCode("13900000077"));
		mobile.findViewById(R.id.next_btn).performClick();
		AppRun.waitUntil("mobile bound", new Callable<Boolean>() {
			public Boolean call() {
				return mobile.isFinishing();
			}
		});
		// The new number lands both on the server and in main's preferences.
		assertEquals("13900000077", user("userId", "U1001").get("mobileNO").getAsString());
		assertEquals("13900000077", pref(main, "mobileNO"));
	}

	/** From the settings: account security, change the bound e-mail by a code sent to the old one, then to the new one. */
	@Test
	public void settingsChangeBoundEmail() {
		login("buyer01", "123456");
		me(R.id.titleBar_lefticon).performClick();
		SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		clickRow(settings, R.id.settings_layout_listview, SettingsOtherActivity.ITEM_ACCOUNT);
		AccountSecurityActivity security = AppRun.open(AppRun.nextStarted(settings));
		// The e-mail row opens the same MobileVerificationActivity as the phone row. Its first
		// code goes to buyer01's bound address.
		clickRow(security, R.id.account_security_layout_listview, AccountSecurityActivity.STATUS_EMAIL);
		final MobileVerificationActivity email = AppRun.open(AppRun.nextStarted(security));
		email.findViewById(R.id.getcode_btn).performClick();
		waitForToast(email.getString(R.string.verification_code_has_been_issued));
		type(email, R.id.verified_code_content_tv, lastCode("buyer01@example.com"));
		email.findViewById(R.id.next_btn).performClick();
		AppRun.waitUntil("new e-mail page", new Callable<Boolean>() {
			public Boolean call() {
				// As with the mobile, the second page turns mobile_tv into an EditText that takes
				// the new address.
				return email.findViewById(R.id.mobile_tv) instanceof EditText;
			}
		});
		type(email, R.id.mobile_tv, "buyer01@mail.example.com");
		email.findViewById(R.id.getcode_btn).performClick();
		// A fixed settle gives the code time to reach the new address before lastCode reads it.
		AppRun.settle(500);
		type(email, R.id.verified_code_content_tv, lastCode("buyer01@mail.example.com"));
		email.findViewById(R.id.next_btn).performClick();
		AppRun.waitUntil("e-mail bound", new Callable<Boolean>() {
			public Boolean call() {
				return email.isFinishing();
			}
		});
		// The change lands both on the server and in main's preferences.
		assertEquals("buyer01@mail.example.com", user("userId", "U1001").get("email").getAsString());
		assertEquals("buyer01@mail.example.com", pref(main, "email"));
	}

	/** Hands the result the finished screen set back to the screen that started it. */
	static void returnResult(Activity caller, Intent request, Activity finished) {
		// Fails unless the screen has finished. Its stored result code and intent are then passed
		// to caller with receiveResult, which runs caller's onActivityResult.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		AppRun.settle(100);
	}

	/** Taps the form's row, which must be shown and tappable, and returns the intent it starts. */
	static Intent tapRow(Activity activity, int rowId) {
		View row = activity.findViewById(rowId);
		// A height above zero shows the row has been laid out, so a row that exists but is
		// collapsed fails here rather than being clicked unseen.
		assertTrue(row.isShown() && row.isClickable() && row.getHeight() > 0);
		row.performClick();
		return AppRun.nextStarted(activity);
	}

	/** The enterprise form's choice screen (company size or property): picks the row showing text and saves. */
	static void pickChoice(Activity form, int rowId, final String text) {
		// Waits for the choices, because the list fills only after it loads. The loop then clicks
		// every item whose text equals text, so two equal items would both be clicked.
		Intent request = tapRow(form, rowId);
		final Activity choice = AppRun.open(request);
		AppRun.waitUntil("choices listed", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) choice.findViewById(R.id.lv_edit_item_check);
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		ListView list = (ListView) choice.findViewById(R.id.lv_edit_item_check);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View item = list.getAdapter().getView(i, null, list);
			if (text.equals(((TextView) item.findViewById(R.id.tv_item_name)).getText().toString())) {
				item.performClick();
			}
		}
		// The title bar's right text saves the choice and finishes the screen, which returnResult
		// requires.
		choice.findViewById(R.id.tv_title_activity_right_text).performClick();
		returnResult(form, request, choice);
	}

	/** Registers as an enterprise member: the member type menu, then the enterprise form filled through its own pickers. */
	@Test
	public void registerAsEnterpriseMember() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.tv_login_register).performClick();
		RegisterActivity register = AppRun.open(AppRun.nextStarted(login));
		// The member type row must be shown and laid out before it is tapped to open the menu.
		View typeRow = register.findViewById(R.id.rl_register_vip_choice_type);
		assertTrue(typeRow.isShown() && typeRow.getHeight() > 0);
		typeRow.performClick();
		// back closes the open menu and keeps the screen
		register.onBackPressed();
		// The back press is taken by the open menu, so the screen is not finishing. The row is
		// then tapped again to reopen the menu.
		assertFalse(register.isFinishing());
		typeRow.performClick();
		register.findViewById(R.id.bt_register_menu_company).performClick();
		// Choosing company changes the member type text. The rest of the flow then leads to the
		// enterprise form.
		assertEquals("企业会员", ((TextView) register.findViewById(R.id.tv_register_vip_type)).getText().toString());
		type(register, R.id.et_register_phone, "13900000031");
		type(register, R.id.et_register_code, sendCode(register, R.id.bt_register_phone_verify, "13900000031"));
		((android.widget.CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
		register.findViewById(R.id.bt_next).performClick();
		SettingPasswordActivity setPwd = AppRun.open(AppRun.nextStarted(register));
		type(setPwd, R.id.et_register_phone, "corp031");
		type(setPwd, R.id.et_register_setting_password, "corp031");
		setPwd.findViewById(R.id.bt_next).performClick();
		// For an enterprise member, the password screen starts EditUserInfoActivity instead of the
		// user-name screen.
		Intent formIntent = AppRun.nextStarted(setPwd);
		assertEquals(EditUserInfoActivity.class.getName(), formIntent.getComponent().getClassName());
		final EditUserInfoActivity form = AppRun.open(formIntent);
		form.findViewById(R.id.bt_next).performClick();
		// Next on the empty form stops at the first required field, the user name, with an
		// immediate toast.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

		// The name row opens EditItemActivity. Its saved text comes back to the form through
		// returnResult.
		Intent request = tapRow(form, R.id.rl_edit_user_info_name);
		EditItemActivity name = AppRun.open(request);
		type(name, R.id.et_edit_item, "corpbuyer31");
		name.findViewById(R.id.tv_title_activity_right_text).performClick();
		returnResult(form, request, name);
		type(form, R.id.tv_edit_user_info_company, "示例贸易有限公司");

		pickTianhe(form, R.id.rl_edit_user_info_company_addr, R.id.tv_edit_user_info_company_addr);

		// The detail-address row passes the city picked on the wheels in the CITY_KEY extra, so
		// the place search works within that city.
		request = tapRow(form, R.id.rl_edit_user_info_company_addr_detail);
		assertEquals("广州", request.getStringExtra(EditUserInfoActivity.CITY_KEY));
		final POISearchAcitivity poi = AppRun.open(request);
		type(poi, R.id.poi_search_edit, "天河");
		AppRun.waitUntil("places found", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) poi.findViewById(R.id.poi_search_layout_listview)).getAdapter().getCount() > 0;
			}
		});
		// The first place found becomes the detail address. The server later stores it as recAdds.
		clickRow(poi, R.id.poi_search_layout_listview, 0);
		returnResult(form, request, poi);

		pickChoice(form, R.id.rl_edit_user_info_company_number, "50-199人");
		// the company property is required: next stops there while it is empty
		form.findViewById(R.id.bt_next).performClick();
		assertEquals("公司性质不能为空", ShadowToast.getTextOfLatestToast());
		pickChoice(form, R.id.rl_edit_user_info_company_property, "经销批发");
		type(form, R.id.tv_edit_user_info_contact, "赵经理");
		// The department screen is committed without any change, so the department stored later is
		// the one that screen offers first.
		request = tapRow(form, R.id.rl_edit_user_info_company_department);
		Activity department = AppRun.open(request);
		department.findViewById(R.id.commit).performClick();
		returnResult(form, request, department);
		// Going by the stored value, the field ending in _other takes the area code and the field
		// ending in _area_code takes the extension.
		type(form, R.id.tv_edit_user_info_company_fixed_line_telephone_other, "20");
		type(form, R.id.tv_edit_user_info_company_fixed_line_telephone, "87654321");
		type(form, R.id.tv_edit_user_info_company_fixed_line_area_code, "801");
		form.findViewById(R.id.bt_next).performClick();
		// An area code of "20" is refused with an immediate toast, and no user is registered.
		assertEquals("请加区号，例:（010-12345678）", ShadowToast.getTextOfLatestToast());
		assertEquals(null, user("loginName", "corpbuyer31"));

		// With "020" the form is accepted and registration ends at the login screen.
		type(form, R.id.tv_edit_user_info_company_fixed_line_telephone_other, "020");
		form.findViewById(R.id.bt_next).performClick();
		assertEquals(LoginActivity.class.getName(), AppRun.nextStarted(form).getComponent().getClassName());
		JsonObject corp = user("loginName", "corpbuyer31");
		assertEquals("2", corp.get("memType").getAsString());
		assertEquals("corp031", corp.get("pwd").getAsString());
		assertEquals("示例贸易有限公司", corp.get("corpName").getAsString());
		assertEquals("440106", corp.get("districtId").getAsString());
		assertEquals("广州市天河区天河路", corp.get("recAdds").getAsString());
		assertEquals("2", corp.get("corpNumCode").getAsString());
		assertEquals("2", corp.get("corpPropertyCode").getAsString());
		assertEquals("采购部", corp.get("department").getAsString());
		// The phone is stored as area code, number and extension joined by dashes: "020" + "-" +
		// "87654321" + "-" + "801".
		assertEquals("020-87654321-801", corp.get("telphone").getAsString());
	}

	/** About page from the settings, and the feedback it opens. */
	@Test
	public void aboutAndFeedback() {
		login("buyer01", "123456");
		me(R.id.titleBar_lefticon).performClick();
		SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		clickRow(settings, R.id.settings_layout_listview, SettingsOtherActivity.ITEM_ABOUT);
		AboutActivity about = AppRun.open(AppRun.nextStarted(settings));
		// The about screen uses the account_security_layout_listview id too; its row 1 opens the
		// feedback screen.
		clickRow(about, R.id.account_security_layout_listview, 1);
		final NewFeedBackActivity feedback = AppRun.open(AppRun.nextStarted(about));
		// send_edit is the send control. With no content, it stops at once with a toast and makes
		// no server call.
		feedback.findViewById(R.id.send_edit).performClick();
		assertEquals("意见反馈不能为空", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.content_edit, "希望增加夜间模式");
		type(feedback, R.id.mobile_edit, "13800000001");
		feedback.findViewById(R.id.send_edit).performClick();
		AppRun.waitUntil("feedback sent", new Callable<Boolean>() {
			public Boolean call() {
				return feedback.isFinishing();
			}
		});
		// The feedback is stored under the logged-in user's id, U1001.
		JsonObject sent = StubServers.data.find("feedbacks", "userId", "U1001");
		assertEquals("希望增加夜间模式", sent.get("content").getAsString());
	}

	@Test
	public void changePasswordRefusesWrongCodeAndMismatch() {
		login("buyer01", "123456");
		me(R.id.titleBar_lefticon).performClick();
		SettingsOtherActivity settings = AppRun.open(AppRun.nextStarted(main));
		clickRow(settings, R.id.settings_layout_listview, SettingsOtherActivity.ITEM_ACCOUNT);
		AccountSecurityActivity security = AppRun.open(AppRun.nextStarted(settings));
		clickRow(security, R.id.account_security_layout_listview, AccountSecurityActivity.STATUS_LOGIN_PWD);
		ChangePasswordActivity change = AppRun.open(AppRun.nextStarted(security));
		change.findViewById(R.id.phone_verification_btn).performClick();
		AppRun.settle(100);
		change.findViewById(R.id.getcode_btn).performClick();
		waitForToast(change.getString(R.string.verification_code_has_been_issued));
		String code = lastCode("13800000001");
		// The same wrong-code choice as in registration, so the server certainly refuses it.
		type(change, R.id.verified_code_content_tv, "000000".equals(code) ? "111111" : "000000");
		change.findViewById(R.id.next_btn).performClick();
		waitForToast(change.getString(R.string.Verification_code_is_error));

		// back to the choice of verification and in again: the code the phone received still holds
		change.findViewById(R.id.iv_finish).performClick();
		// The settle lets the choice page show again before verification by phone is chosen a
		// second time.
		AppRun.settle(100);
		change.findViewById(R.id.phone_verification_btn).performClick();
		AppRun.settle(100);
		// The earlier code is typed again and accepted, since the server still holds it.
		type(change, R.id.verified_code_content_tv, code);
		change.findViewById(R.id.next_btn).performClick();
		waitForView(change, R.id.new_pwd_et);
		type(change, R.id.new_pwd_et, "abc123");
		// The two passwords differ by one character, so the screen refuses them itself.
		type(change, R.id.agree_new_pwd_et, "abc124");
		change.findViewById(R.id.agree_btn).performClick();
		// The mismatch toast shows at once. No request is made, so the server keeps 123456.
		assertEquals(change.getString(R.string.Sorry_the_two_passwords_are_not_consistent), ShadowToast.getTextOfLatestToast());
		assertEquals("123456", user("userId", "U1001").get("pwd").getAsString());
	}

	/**
	 * Wallet. The seller grid counts one entry less than it has titles, so the draw-money entry is
	 * never shown; its cell, built by the grid's own adapter, still opens the wallet the same way.
	 */
	@Test
	public void walletDrawsMoneyForAnOrder() {
		login("seller01", "123456");
		// The title text is clicked and the screen settles before the grid is read.
		me(R.id.titleBar_text).performClick();
		AppRun.settle(300);
		GridView grid = (GridView) me(R.id.gv_me);
		// The adapter reports 5 cells. getView(5) still builds a sixth cell, the one the doc
		// comment above describes.
		assertEquals(5, grid.getAdapter().getCount());
		grid.getAdapter().getView(5, null, grid).findViewById(R.id.ll_me_bt).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(DrawMoneyActrivity.class.getName(), intent.getComponent().getClassName());
		DrawMoneyActrivity wallet = AppRun.open(intent);
		// The wallet's list needs at least one order row before a row is built from it.
		waitForRows(wallet, R.id.lv, 1);
		ListView orders = (ListView) wallet.findViewById(R.id.lv);
		// The first order row comes right after the header rows; its tv_to_card starts the
		// withdrawal.
		int row = orders.getHeaderViewsCount();
		orders.getAdapter().getView(row, null, orders).findViewById(R.id.tv_to_card).performClick();
		final EnsureDrawMoneyActivity ensure = AppRun.open(AppRun.nextStarted(wallet));
		AppRun.waitUntil("rates listed", new Callable<Boolean>() {
			public Boolean call() {
				GridView rates = (GridView) ensure.findViewById(R.id.gv_text);
				// The screen offers exactly two rates once loaded. The second one, index 1, is
				// picked before bt_one applies.
				return rates.getAdapter().getCount() == 2;
			}
		});
		GridView rates = (GridView) ensure.findViewById(R.id.gv_text);
		rates.getAdapter().getView(1, null, rates).findViewById(R.id.layout).performClick();
		ensure.findViewById(R.id.bt_one).performClick();
		AppRun.waitUntil("withdrawal applied", new Callable<Boolean>() {
			public Boolean call() {
				return ensure.isFinishing();
			}
		});
		// Applying stores one withdrawal record for U1002 and sets withdrawStatus on order O1001.
		assertEquals(1, StubServers.data.findAll("pcardWithdraws", "userId", "U1002").size());
		assertEquals("1", StubServers.data.find("orders", "orderId", "O1001").get("withdrawStatus").getAsString());

		assertEquals("提现记录", ((TextView) wallet.findViewById(R.id.tv_provider)).getText().toString());
		// tv_provider switches the same list to withdrawal records. The settle and the row wait
		// let the new rows load.
		wallet.findViewById(R.id.tv_provider).performClick();
		AppRun.settle(200);
		waitForRows(wallet, R.id.lv, 1);
		ListView records = (ListView) wallet.findViewById(R.id.lv);
		// row, taken from the orders list's header count, is used again for the records list,
		// which has the same id.
		records.getAdapter().getView(row, null, records).performClick();
		final CardRecordDetailActivity detail = AppRun.open(AppRun.nextStarted(wallet));
		// The detail screen's first row shows the order's orderNo once the server answers.
		final String shippingNo = StubServers.data.find("orders", "orderId", "O1001").get("orderNo").getAsString();
		AppRun.waitUntil("record detail shown", new Callable<Boolean>() {
			public Boolean call() {
				return shippingNo.equals(rowText(detail, R.id.shoppingList, 0, R.id.textValue));
			}
		});
	}
	/** My store: the favourite goods and shops; a long press removes a favourite. */
	@Test
	public void myStoreListsAndRemovesFavourites() {
		// The goods record is changed before login, so the store list loaded later shows G1001
		// with this state.
		StubServers.data.find("goods", "goodsId", "G1001").addProperty("goodsState", "0");
		login("buyer01", "123456");
		GridView grid = (GridView) me(R.id.gv_me);
		// Grid position 4 opens the store; the class check fails if another screen starts.
		grid.getAdapter().getView(4, null, grid).findViewById(R.id.ll_me_bt).performClick();
		Intent intent = AppRun.nextStarted(main);
		assertEquals(MyStoreActivity.class.getName(), intent.getComponent().getClassName());
		MyStoreActivity store = AppRun.open(intent);
		waitForRows(store, R.id.lv, 1);
		ListView goods = (ListView) store.findViewById(R.id.lv);
		assertEquals("goods row", StubServers.data.find("goods", "goodsId", "G1001").get("gsName").getAsString(),
				rowText(store, R.id.lv, goods.getHeaderViewsCount(), R.id.tv_title));
		// its deals, and the mark of goods taken off the shelves
		assertEquals("成交120笔", rowText(store, R.id.lv, goods.getHeaderViewsCount(), R.id.tv_complete));
		View row = goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods);
		// The tv_goods view is visible on this row, the off-shelf mark the comment above names.
		assertEquals(View.VISIBLE, row.findViewById(R.id.tv_goods).getVisibility());
		// Runs the row's long-click listener straight from its shadow. The confirm button of the
		// dialog it shows removes the favourite on the server.
		shadowOf(row).getOnLongClickListener().onLongClick(row);
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_ok).performClick();
		AppRun.waitUntil("favourite removed", new Callable<Boolean>() {
			public Boolean call() {
				return StubServers.data.findAll("favorites", "favoriteAllId", "G1001").isEmpty();
			}
		});

		assertEquals("供应商", ((TextView) store.findViewById(R.id.tv_provider)).getText().toString());
		// tv_provider switches the list from goods to shops. The settle and the row wait let the
		// shop rows load.
		store.findViewById(R.id.tv_provider).performClick();
		AppRun.settle(200);
		waitForRows(store, R.id.lv, 1);
		ListView shops = (ListView) store.findViewById(R.id.lv);
		View shop = shops.getAdapter().getView(shops.getHeaderViewsCount(), null, shops);
		assertEquals("示例五金旗舰店", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
		// isDisable stays INVISIBLE for a shop that is still open.
		assertEquals("an open shop is not marked 已失效", View.INVISIBLE, shop.findViewById(R.id.isDisable).getVisibility());
	}
}
