/*
 * Shows a non-cancelable login dialog with three tabs: phone with SMS code, saved account and
 * password, and quick registration. It sends the chosen form to the matching request process. The
 * integer select_flag records the active tab; the tab listeners and setOnclickListener change it
 * along with the tab styling, and the enter button reads it to decide which form to check and
 * post. Each request reports back to one of four Handlers, which on success store credentials or
 * the phone number, pass the result to UserLoginModel and tell TransparencyActivity.instance what
 * to show next. Saved accounts from PreSharedManager fill the account fields and feed a dropdown
 * popup that can select or remove entries.
 */
package cn.gallalia.sdk_core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gallalia.open.PopWindowClearCallback;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.bean.UserLoginModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.entity.UserInfoBean;
import cn.gallalia.sdk_core.entity.UserLoginSuccess;
import cn.gallalia.sdk_core.http.process.GetSmsCodeProcess;
import cn.gallalia.sdk_core.http.process.PhoneLoginProcess;
import cn.gallalia.sdk_core.http.process.UserLoginProcess;
import cn.gallalia.sdk_core.http.process.UserRegisterProcess;
import cn.gallalia.sdk_core.utils.InflaterUtil;
import cn.gallalia.sdk_core.utils.LogUtil;
import cn.gallalia.sdk_core.utils.PreSharedManager;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;
import cn.gallalia.sdk_core.utils.TimeCountUtils;
import cn.gallalia.sdk_core.utils.TimeUtils;
import cn.gallalia.sdk_core.utils.ToastUtils;
import cn.gallalia.sdk_core.view.SpinerPopWindow;

import java.util.LinkedList;

public class LoginDialog extends Dialog {

  private final String TAG = "LoginDialog";


  /**
   * 选择项
   * 0为手机号登陆
   * 1为账号登陆
   * 2为快速注册
   * 默认选择账号登陆
   */
  private int select_flag = 1;
  /**
   * phone_login控件
   * user_login控件
   * quick_register控件
   */
  private LinearLayout phone_login, user_login, quick_register;
  private TextView phone_login_text, user_login_text, quick_register_text, forget_pwd, order_web;
  private View phone_login_img, user_login_img, quick_register_img;
  /**
   * 手机号登陆获取验证码控件
   */
  private TextView sms_code_get;
  /**
   * 账号登陆id账号
   */
  private EditText userlogin_num;
  /**
   * 账号登陆id密码
   */
  private EditText userlogin_pwd;
  /**
   * 提交时记录的手机号、登陆账号密码、注册账号密码
   */
  private String Phone_Str, user_login_user_num, user_login_user_pwd, register_user_str, register_pwd_str;
  /**
   * 账号下拉框是否收起，密码是否隐藏
   */
  private boolean userselectflag = true, quickIsClose = true, userIsClose = true;
  /**
   * Built anew on each dropdown open that finds saved accounts; the item and clear listeners call
   * dismiss on it, so they rely on it having been built and shown first.
   */
  private SpinerPopWindow mSpinerPopWindow;
  /**
   * Saved accounts last read from PreSharedManager, refreshed on each account-tab selection and
   * each dropdown open. The item and clear listeners index it with popup positions, so it must be
   * the list the popup was built from.
   */
  private LinkedList<UserInfoBean> list;
  private final Context context;
  private final ImageView selector_check_order;
  /**
   * Built once in the constructor and bound to sms_code_get; GetSmsHandler starts it and dismiss()
   * cancels it.
   */
  private final TimeCountUtils timeCountUtils;
  /**
   * Boxed flag that the constructor sets from Constant.AGREEMENT_SELECT. The checkbox and enter
   * listeners unbox it, which works because the constructor assigns it before any click can reach
   * them.
   */
  private Boolean agreement_selected;
  /**
   * Created without an explicit Looper, so it runs on the looper of the thread that builds the
   * dialog. On success it saves the account and password captured when enter was pressed, not the
   * fields' current text. It then stores the user id and token and switches to the small list.
   */
  Handler UserLoginHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == Constant.SUCCESS) {
        UserLoginSuccess successBean = (UserLoginSuccess) msg.obj;
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setAccount(user_login_user_num);
        userInfo.setPwd(user_login_user_pwd);
        PreSharedManager.saveUserInfoList(context, userInfo);
        UserLoginModel.getInstance().loginSuccess(context, successBean);
        SharedPreferencesUtil.putInt(context, Constant.USER_ID, successBean.getUserId());
        SharedPreferencesUtil.putString(context, Constant.TOKEN, successBean.getToken());
        TransparencyActivity.instance.showSmallList();
      } else {
        LogUtil.e(TAG, "登陆失败");
      }
      return true;
    }
  });

  public LoginDialog(Context context) {
    super(context);
    this.context = context;
    // The layout, and every view id below, is looked up by name through InflaterUtil rather than
    // through generated resource constants.
    View inflate = View.inflate(context, InflaterUtil.getLayout(context, "yxy_dialog_new_login"), null);
    setContentView(inflate);
    // Back presses and outside touches cannot cancel the dialog, so it closes only through
    // dismiss().
    setCancelable(false);
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
    Point point = new Point();
    // A dim amount of 0 leaves the content behind the dialog undimmed.
    params.dimAmount = 0f;
    d.getSize(point);
    // Width is a fraction of the display width: 0.9 in portrait and 0.5 in landscape. A 1080-pixel
    // portrait display gives (int)(1080*0.9) = 972; a 2400-pixel landscape display gives 1200.
    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      params.width = (int) (point.x * 0.9);
      LogUtil.e("LoginDialog", "竖屏");
    } else {
      params.width = (int) (point.x * 0.5);
      LogUtil.e("LoginDialog", "横屏");
    }
    window.setAttributes(params);
    //设置背景色
    window.setBackgroundDrawableResource(android.R.color.transparent);

    LinearLayout phone_login_layout = inflate.findViewById(InflaterUtil.getControl(context, "phone_login_layout"));
    LinearLayout user_login_layout = inflate.findViewById(InflaterUtil.getControl(context, "user_login_layout"));
    LinearLayout quick_register_layout = inflate.findViewById(InflaterUtil.getControl(context, "quick_register_layout"));
    phone_login_text = inflate.findViewById(InflaterUtil.getControl(context, "phone_login_text"));
    user_login_text = inflate.findViewById(InflaterUtil.getControl(context, "user_login_text"));
    quick_register_text = inflate.findViewById(InflaterUtil.getControl(context, "quick_register_text"));
    phone_login_img = inflate.findViewById(InflaterUtil.getControl(context, "phone_login_img"));
    user_login_img = inflate.findViewById(InflaterUtil.getControl(context, "user_login_img"));
    quick_register_img = inflate.findViewById(InflaterUtil.getControl(context, "quick_register_img"));
    phone_login = inflate.findViewById(InflaterUtil.getControl(context, "phone_login"));
    user_login = inflate.findViewById(InflaterUtil.getControl(context, "user_login"));
    quick_register = inflate.findViewById(InflaterUtil.getControl(context, "quick_register"));
    EditText phone = inflate.findViewById(InflaterUtil.getControl(context, "phone"));
    EditText sms_code_num = inflate.findViewById(InflaterUtil.getControl(context, "sms_code_num"));
    userlogin_num = inflate.findViewById(InflaterUtil.getControl(context, "userlogin_num"));
    userlogin_pwd = inflate.findViewById(InflaterUtil.getControl(context, "userlogin_pwd"));
    EditText reigister_num = inflate.findViewById(InflaterUtil.getControl(context, "reigister_num"));
    EditText reigister_pwd = inflate.findViewById(InflaterUtil.getControl(context, "reigister_pwd"));
    user_select_img = inflate.findViewById(InflaterUtil.getControl(context, "user_select_img"));
    sms_code_get = inflate.findViewById(InflaterUtil.getControl(context, "sms_code_get"));
    ImageView userlogin_eye = inflate.findViewById(InflaterUtil.getControl(context, "userlogin_eye"));
    ImageView reigister_eye = inflate.findViewById(InflaterUtil.getControl(context, "reigister_eye"));
    selector_check_order = inflate.findViewById(InflaterUtil.getControl(context, "selector_check_order"));
    order_web = inflate.findViewById(InflaterUtil.getControl(context, "order_web"));
    forget_pwd = inflate.findViewById(InflaterUtil.getControl(context, "forget_pwd"));
    enter = inflate.findViewById(InflaterUtil.getControl(context, "enter"));
    // Each tab listener sets select_flag, then restyles all three tabs. The chosen tab gets dark
    // 15dp text, its indicator and its form; the other two get grey 13dp text with indicator and
    // form hidden. The constructor applies none of this itself, so the first look comes from the
    // layout until a tab is clicked or setOnclickListener runs.
    phone_login_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        select_flag = 0;
        // The forgot-password link is visible only on the account tab.
        forget_pwd.setVisibility(View.GONE);
        phone_login_text.setTextColor(Color.parseColor("#1D2129"));
        phone_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        phone_login_img.setVisibility(View.VISIBLE);
        phone_login.setVisibility(View.VISIBLE);
        user_login_text.setTextColor(Color.parseColor("#A5ADB7"));
        user_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        user_login_img.setVisibility(View.GONE);
        user_login.setVisibility(View.GONE);
        quick_register_text.setTextColor(Color.parseColor("#A5ADB7"));
        quick_register_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        quick_register_img.setVisibility(View.GONE);
        quick_register.setVisibility(View.GONE);
      }
    });
    user_login_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        select_flag = 1;
        forget_pwd.setVisibility(View.VISIBLE);
        phone_login_text.setTextColor(Color.parseColor("#A5ADB7"));
        phone_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        phone_login_img.setVisibility(View.GONE);
        phone_login.setVisibility(View.GONE);
        user_login_text.setTextColor(Color.parseColor("#1D2129"));
        user_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        user_login_img.setVisibility(View.VISIBLE);
        user_login.setVisibility(View.VISIBLE);
        quick_register_text.setTextColor(Color.parseColor("#A5ADB7"));
        quick_register_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        quick_register_img.setVisibility(View.GONE);
        quick_register.setVisibility(View.GONE);
        // 设置帐户
        list = PreSharedManager.getUserInfoList(context);
        if (list != null && list.size() != 0) {
          userlogin_num.setText(list.get(0).getAccount());
          userlogin_pwd.setText(list.get(0).getPwd());
        }
      }
    });
    quick_register_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        select_flag = 2;
        forget_pwd.setVisibility(View.GONE);
        phone_login_text.setTextColor(Color.parseColor("#A5ADB7"));
        phone_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        phone_login_img.setVisibility(View.GONE);
        phone_login.setVisibility(View.GONE);
        user_login_text.setTextColor(Color.parseColor("#A5ADB7"));
        user_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        user_login_img.setVisibility(View.GONE);
        user_login.setVisibility(View.GONE);
        quick_register_text.setTextColor(Color.parseColor("#1D2129"));
        quick_register_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        quick_register_img.setVisibility(View.VISIBLE);
        quick_register.setVisibility(View.VISIBLE);
        // 快速注册号码
        reigister_num.setText(TimeUtils.getQuickNum());
      }
    });
    // Prefills the phone number that PhoneLoginHandler stored after the last successful phone
    // login.
    phone.setText(SharedPreferencesUtil.getString(context, Constant.PHONE_LOGIN_DATA));
    // 账号下拉框
    user_select_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // userselectflag true means the dropdown is closed. Opening flips it, points the arrow up
        // and builds a popup only when saved accounts exist. With none saved, the arrow still
        // points up and the next click just resets it. The closing branch only resets the flag and
        // the icon.
        list = PreSharedManager.getUserInfoList(context);
        // Moves the cursor to the end of the account text.
        Selection.setSelection(userlogin_num.getText(), userlogin_num.length());
        if (userselectflag) {
          userselectflag = false;
          user_select_img.setImageResource(InflaterUtil.getMipmap(context, "yxy_login_img_up"));
          if (list != null && list.size() != 0) {
            //实例化SpinerPopWindow
            mSpinerPopWindow = new SpinerPopWindow(context, list, itemClickListener, itemClearListener);
            //设置PopupWindow的背景
            mSpinerPopWindow.setBackgroundDrawable(context.getResources().getDrawable(InflaterUtil.getDrawable(context, "yxy_shape_userlogin_pop_bg")));
            //设置PopupWindow销毁事件
            mSpinerPopWindow.setOnDismissListener(dismissListener);
            // The popup takes the account field's width and drops 10 pixels below it.
            mSpinerPopWindow.setWidth(userlogin_num.getWidth());
            mSpinerPopWindow.showAsDropDown(userlogin_num, 0, 10);
          }
        } else {
          userselectflag = true;
          user_select_img.setImageResource(InflaterUtil.getMipmap(context, "yxy_login_img_down"));
        }

      }
    });
    // Takes sms_code_get together with 60000 and 1000; the countdown starts only after
    // GetSmsHandler sees a successful send.
    timeCountUtils = new TimeCountUtils(context, sms_code_get, 60000, 1000);
    sms_code_get.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The trimmed number must be exactly 11 characters. For example "12345678901" passes,
        // while a 10-character entry shows the toast. Only the length is tested, not the digits.
        if (phone.getText().toString().trim().isEmpty() || phone.getText().toString().trim().length() != 11) {
          ToastUtils.showToast(context, "请输入正确的手机号码");
        } else {
          GetSmsCodeProcess process = new GetSmsCodeProcess(context);
          process.SetPhone(phone.getText().toString().trim());
          process.post(GetSmsHandler);
        }
      }
    });
    // 账号密码弹窗，设置密码是否可以显示
    userlogin_eye.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (userIsClose) {
          // Switching the input type between visible and hidden password changes how the text
          // shows. The selection call then puts the cursor back at the end of the text.
          userlogin_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          userlogin_eye.setImageResource(InflaterUtil.getMipmap(context, "yxy_userlogin_pwd_open"));
          Selection.setSelection(userlogin_pwd.getText(), userlogin_pwd.length());
          userIsClose = false;
        } else {
          userlogin_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
          userlogin_eye.setImageResource(InflaterUtil.getMipmap(context, "yxy_userlogin_pwd_close"));
          Selection.setSelection(userlogin_pwd.getText(), userlogin_pwd.length());
          userIsClose = true;
        }
      }
    });
    // 快速注册密码弹窗，设置密码是否可以显示
    reigister_eye.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Same show/hide toggle for the registration password, tracked by its own flag,
        // quickIsClose.
        if (quickIsClose) {
          reigister_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          reigister_eye.setImageResource(InflaterUtil.getMipmap(context, "yxy_userlogin_pwd_open"));
          Selection.setSelection(reigister_pwd.getText(), reigister_pwd.getText().length());
          quickIsClose = false;
        } else {
          reigister_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
          reigister_eye.setImageResource(InflaterUtil.getMipmap(context, "yxy_userlogin_pwd_close"));
          Selection.setSelection(reigister_pwd.getText(), reigister_pwd.getText().length());
          quickIsClose = true;
        }
      }
    });
    //判断图标选择
    selector_check_order.setImageResource(InflaterUtil.getMipmap(context, (agreement_selected = Constant.AGREEMENT_SELECT) ? "yxy_selector_img" : "yxy_unselector_img"));
    // The agreement title from Constant is shown inside book-title brackets.
    order_web.setText("《" + Constant.AGREEMENT_TITLE + "》");
    selector_check_order.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (agreement_selected) {
          agreement_selected = false;
          selector_check_order.setImageResource(InflaterUtil.getMipmap(context, "yxy_unselector_img"));
        } else {
          agreement_selected = true;
          selector_check_order.setImageResource(InflaterUtil.getMipmap(context, "yxy_selector_img"));
        }
      }
    });
    //跳转协议web
    order_web.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens Constant.AGREEMENT_URL in WebViewActivity, passed under the "url" extra.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", Constant.AGREEMENT_URL);
        context.startActivity(intent);
      }
    });
    enter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The agreement checkbox gates every action: nothing is checked or sent until it is
        // ticked.
        if (!agreement_selected) {
          ToastUtils.showToast(context, "请先阅读并同意服务协议");
          return;
        }
        // select_flag picks the form: 0 is phone and SMS code, 1 is account and password, 2 is
        // quick registration. Any other value does nothing.
        switch (select_flag) {
          case 0:
            if (phone.getText().toString().trim().isEmpty() || phone.getText().toString().trim().length() != 11) {
              ToastUtils.showToast(context, "请输入正确的手机号码");
            } else if (sms_code_num.getText().toString().trim().isEmpty()) {
              ToastUtils.showToast(context, "请输入正确的验证码");
            } else {
              // Phone_Str is captured here so PhoneLoginHandler saves the number that was actually
              // submitted.
              Phone_Str = phone.getText().toString().trim();
              PhoneLoginProcess process = new PhoneLoginProcess(context);
              process.setPhone(Phone_Str);
              process.setSms_code(sms_code_num.getText().toString().trim());
              process.post(PhoneLoginHandler);
            }
            break;
          case 1:
            // Only emptiness after trimming is checked. The trimmed values are kept in fields so
            // UserLoginHandler can save them on success.
            if (userlogin_num.getText().toString().trim().isEmpty() || userlogin_pwd.getText().toString().trim().isEmpty()) {
              ToastUtils.showToast(context, "请输入正确的账号密码");
            } else {
              user_login_user_num = userlogin_num.getText().toString().trim();
              user_login_user_pwd = userlogin_pwd.getText().toString().trim();
              //账号登陆
              UserLoginProcess process = new UserLoginProcess(context);
              process.setUsername(user_login_user_num);
              process.setPassword(user_login_user_pwd);
              process.post(UserLoginHandler);
            }
            break;
          case 2:

            // Account and password must each be 6 to 16 characters after trimming, inclusive: 5
            // fails, 6 and 16 pass, 17 fails. The account check runs first, so its toast wins when
            // both fail.
            if (reigister_num.getText().toString().trim().length() > 16 || reigister_num.getText().toString().trim().length() < 6) {
              ToastUtils.showToast(context, "账号格式为字母开头的6-16位数字字母组合");
            } else if (reigister_pwd.getText().toString().trim().length() > 16 || reigister_pwd.getText().toString().trim().length() < 6) {
              ToastUtils.showToast(context, "请输入6-16位字符的密码");
            } else {
              // 快速注册
              register_user_str = reigister_num.getText().toString().trim();
              register_pwd_str = reigister_pwd.getText().toString().trim();

              UserRegisterProcess process = new UserRegisterProcess(context);
              process.setUsername(reigister_num.getText().toString().trim());
              process.setPassword(reigister_pwd.getText().toString().trim());
              process.post(RegisterHandler);
            }

            break;
          default:
            break;
        }
      }
    });
  }

  /**
   * Same success path as UserLoginHandler, but it saves the registered account and password so
   * they appear among the saved accounts.
   */
  Handler RegisterHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == Constant.SUCCESS) {
        UserLoginSuccess successBean = (UserLoginSuccess) msg.obj;
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setAccount(register_user_str);
        userInfo.setPwd(register_pwd_str);
        PreSharedManager.saveUserInfoList(context, userInfo);
        UserLoginModel.getInstance().loginSuccess(context, successBean);
        SharedPreferencesUtil.putInt(context, Constant.USER_ID, successBean.getUserId());
        SharedPreferencesUtil.putString(context, Constant.TOKEN, successBean.getToken());
        TransparencyActivity.instance.showSmallList();
      } else {
        LogUtil.e("Register", "注册失败");
      }
      return true;
    }
  });

  /**
   * The countdown starts only after a reported successful send; a failure just shows a toast and
   * the countdown does not start.
   */
  Handler GetSmsHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == Constant.SUCCESS) {
        timeCountUtils.start();
        ToastUtils.showToast(context, "发送成功");
      } else {
        ToastUtils.showToast(context, "发送失败");
      }
      return true;
    }
  });
  /**
   * On success it stores the phone number before any other step, so the next dialog prefills it.
   * When getSetpass() is 1 it shows the confirm-password dialog and does not write the user id and
   * token here. Otherwise it stores them and shows the small list, as the other login paths do.
   */
  Handler PhoneLoginHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == Constant.SUCCESS) {
        UserLoginSuccess successBean = (UserLoginSuccess) msg.obj;
        LogUtil.e(TAG, successBean.toString());
        SharedPreferencesUtil.putString(context, Constant.PHONE_LOGIN_DATA, Phone_Str);
        UserLoginModel.getInstance().loginSuccess(context, successBean);
        if (successBean.getSetpass() == 1) {
          TransparencyActivity.instance.showConfirmPasswordDialog();
        } else {
          SharedPreferencesUtil.putInt(context, Constant.USER_ID, successBean.getUserId());
          SharedPreferencesUtil.putString(context, Constant.TOKEN, successBean.getToken());
          TransparencyActivity.instance.showSmallList();
        }

      } else {
        LogUtil.e(TAG, "登陆失败");
      }
      return true;
    }
  });
  private TextView enter;
  /**
   * Fills both fields from the tapped saved entry and puts the cursor after the account text. The
   * position indexes list, the same list the popup was built with at the last dropdown open.
   */
  private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      // Dismissing also runs dismissListener, which resets the arrow and userselectflag.
      mSpinerPopWindow.dismiss();
      if (list != null && list.size() != 0) {
        userlogin_num.setText(list.get(position).getAccount());
        userlogin_num.setSelection(list.get(position).getAccount().length());
        userlogin_pwd.setText(list.get(position).getPwd());


      }
    }
  };
  /**
   * Keeps the arrow icon and userselectflag in step each time the popup closes, whether by
   * selection, by removal or by other means.
   */
  private final PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
    @Override
    public void onDismiss() {
      userselectflag = true;
      user_select_img.setImageResource(InflaterUtil.getMipmap(context, "yxy_login_img_down"));
    }
  };
  private ImageView user_select_img;
  /**
   * Removes a saved entry. If the removed account equals the current account text, the in-memory
   * list drops it and the fields move to the new first entry, or are cleared if none remain.
   * Otherwise the in-memory list is left as it is.
   */
  private final PopWindowClearCallback itemClearListener = new PopWindowClearCallback() {
    @Override
    public void result(int position) {
      //点击的账号跟当前用户一致进行删除操作
      if (userlogin_num.getText().toString().trim().equals(list.get(position).getAccount())) {
        list.remove(position);
        if (list.size() > 0) {
          userlogin_num.setText(list.get(0).getAccount());
          userlogin_num.setSelection(list.get(0).getAccount().length());
          userlogin_pwd.setText(list.get(0).getPwd());


        } else {
          userlogin_num.setText("");
          userlogin_pwd.setText("");
        }
      }
      // The popup closes before the stored list changes. The stored removal uses the popup
      // position even when the in-memory entry is already gone.
      mSpinerPopWindow.dismiss();
      PreSharedManager.removeAndSaveUserInfoList(context, position);
    }
  };

  /**
   * 设置登陆方式和忘记密码点击事件
   * <p>
   * type 为 Phone_LOGIN 时选择手机号登陆，否则选择账号登陆
   */
  public Dialog setOnclickListener(View.OnClickListener onclickListener, int type) {
    // Applies the same tab state as the tab listeners: Phone_LOGIN selects the phone tab, and any
    // other type selects the account tab with saved-account prefill. Quick registration is never
    // chosen here. It also attaches the only forgot-password click handler this class sets, and
    // returns the dialog for chaining, for example setOnclickListener(listener,
    // TransparencyActivity.Phone_LOGIN).show().
    if (type == TransparencyActivity.Phone_LOGIN) {
      select_flag = 0;
      forget_pwd.setVisibility(View.GONE);
      phone_login_text.setTextColor(Color.parseColor("#1D2129"));
      phone_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      phone_login_img.setVisibility(View.VISIBLE);
      phone_login.setVisibility(View.VISIBLE);
      user_login_text.setTextColor(Color.parseColor("#A5ADB7"));
      user_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
      user_login_img.setVisibility(View.GONE);
      user_login.setVisibility(View.GONE);
      quick_register_text.setTextColor(Color.parseColor("#A5ADB7"));
      quick_register_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
      quick_register_img.setVisibility(View.GONE);
      quick_register.setVisibility(View.GONE);
    } else {
      select_flag = 1;
      forget_pwd.setVisibility(View.VISIBLE);
      phone_login_text.setTextColor(Color.parseColor("#A5ADB7"));
      phone_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
      phone_login_img.setVisibility(View.GONE);
      phone_login.setVisibility(View.GONE);
      user_login_text.setTextColor(Color.parseColor("#1D2129"));
      user_login_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      user_login_img.setVisibility(View.VISIBLE);
      user_login.setVisibility(View.VISIBLE);
      quick_register_text.setTextColor(Color.parseColor("#A5ADB7"));
      quick_register_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
      quick_register_img.setVisibility(View.GONE);
      quick_register.setVisibility(View.GONE);

      // 设置帐户
      list = PreSharedManager.getUserInfoList(context);
      if (list != null && list.size() != 0) {
        userlogin_num.setText(list.get(0).getAccount());
        userlogin_pwd.setText(list.get(0).getPwd());
      }
    }
    // 忘记密码
    forget_pwd.setOnClickListener(onclickListener);
    return this;
  }

  @Override
  public void dismiss() {
    // Cancels the SMS countdown whenever the dialog closes, including while it is still running.
    super.dismiss();
    timeCountUtils.cancel();
  }
}
