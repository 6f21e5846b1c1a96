/*
 * Signs a user in with a phone number and an SMS code. The phone field is prefilled from the
 * stored carrier mobile. Tapping the code label runs checkPhone and, if the number passes, posts
 * it to the code endpoint; after that a 60 s countdown keeps the label disabled. Tapping the login
 * button runs the same check and requires a non-empty code. On a success code it stores the
 * returned login data, opens MainActivity and pops this screen from ActivityManager. Back needs
 * two presses within waitTime to exit, and onDestroy cancels any running countdown.
 */
package com.raldeza.haolei.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.base.BaseActivity;
import com.raldeza.haolei.driver.bean.CommonBean;
import com.raldeza.haolei.driver.bean.LoginBean;
import com.raldeza.haolei.driver.config.UrlFactory;
import com.raldeza.haolei.driver.utils.ActivityManager;
import com.raldeza.haolei.driver.utils.HttpCode;
import com.raldeza.haolei.driver.utils.SharePre;
import com.raldeza.haolei.driver.utils.StatusBarUtil;
import com.raldeza.haolei.okgonet.HttpUtils;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone_edit)
    EditText loginPhoneEdit;
    @BindView(R.id.login_password_edit)
    EditText loginPasswordEdit;
    @BindView(R.id.login_authcode_login)
    TextView loginAuthcodeLogin;
    @BindView(R.id.login_login_button)
    Button loginLoginButton;


    /**
     * Window in ms for the second back press. With touchTime at 10000, a press at 11500 (gap 1500,
     * under 2500) exits, while a press at 13000 (gap 3000) only shows the hint again.
     */
    long waitTime = 2500;// 退出时差
    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows the hint, because the current clock is far past 2500 ms.
     */
    long touchTime = 0;
    /**
     * Set only once a code request succeeds, so it can still be null when the screen is destroyed;
     * onDestroy checks for that.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean customStatusBar() {
        StatusBarUtil.immersive(this);
        return true;
    }

    /**
     * Prefills the phone field with the stored carrier mobile, so a returning user only has to
     * request and enter a code; an empty stored value leaves the field blank.
     */
    private void initView() {
        if (!TextUtils.isEmpty(SharePre.getCarrierMobile())){
            loginPhoneEdit.setText(SharePre.getCarrierMobile());
        }
    }

    @OnClick({R.id.login_authcode_login, R.id.login_login_button})
    public void onViewClicked(View view) {
        // Both views share this handler, and each id is routed to its own request path.
        switch (view.getId()) {
            case R.id.login_authcode_login:
                getCode();
                break;
            case R.id.login_login_button:
                login();
                break;
        }
    }

    /**
     * 验证码获取倒计时
     */
    private void startSMSCodeDelay() {
        // The timer keeps the label disabled for 60 s, or until the screen is destroyed; each tick
        // shows whole seconds left, e.g. 59999 ms left gives "(59s)".
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String content = "重新获取(" + millisUntilFinished / 1000 + "s)";
                loginAuthcodeLogin.setText(content);
                loginAuthcodeLogin.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Restores the label text and makes it tappable again once the 60 s have run out.
                loginAuthcodeLogin.setText("获取验证码");
                loginAuthcodeLogin.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * 检测手机号
     *
     * @return false不能获取验证码并且有错误显示
     * true正确 则可以进行获取验证码的操作
     */
    private boolean checkPhone() {
        // Trimming first means spaces around the number neither count as input nor break the
        // pattern match.
        String num = loginPhoneEdit.getText().toString().trim();
        if (num.isEmpty()) {
            toastShort("手机号不能为空");
            return false;
        } else {
            // Accepts 11 digits starting with 1 whose second digit is 3 to 9. Both login and code
            // requests pass through this check.
            String regExp = "^[1][3-9][0-9]{9}$";
            if (!num.matches(regExp)) {
                toastShort("请输入正确的手机号");
                return false;
            }
        }
        return true;
    }

    /**************************** 获取验证码 *****************************************************/
    private void getCode() {
        // An invalid number stops here, with the toast already shown by checkPhone.
        if (checkPhone()) {
            HashMap<String, Object> map = HttpUtils.getParams();
            map.put("mobile", loginPhoneEdit.getText().toString().trim());
            HttpUtils.post(this, UrlFactory.getCode(), map, new AllCallBack<CommonBean>() {
                @Override
                public void onStart(Request<CommonBean, ? extends Request> request) {
                    super.onStart(request);
                    // Disabling the label as soon as the request starts stops a second tap from
                    // sending another code request while this one is pending.
                    loginAuthcodeLogin.setEnabled(false);
                    loginAuthcodeLogin.setText("正在获取...");
                }

                @Override
                public void onMySuccess(CommonBean bean) {
                    // A code of 0 means the server accepted the request, and the countdown then
                    // takes over the label. Any other code shows the server message and restores
                    // the label at once.
                    if (bean.getCode() == 0) {
                        startSMSCodeDelay();
                    } else {
                        toastShort(bean.getMsg());
                        loginAuthcodeLogin.setEnabled(true);
                        loginAuthcodeLogin.setText("获取验证码");
                    }
                }

                @Override
                public void onError(Response<CommonBean> response) {
                    super.onError(response);
                    // A failed request also restores the label, so the user can retry without
                    // waiting for a countdown.
                    Toast.makeText(mContext, "验证码获取失败，请重试", Toast.LENGTH_SHORT).show();
                    loginAuthcodeLogin.setEnabled(true);
                    loginAuthcodeLogin.setText("获取验证码");
                }
            });
        }
    }

    // 登录
    private void login() {
        if (checkPhone()) {
            // The code is only checked for being non-empty here; whether it is right is decided by
            // the server.
            String authCode = loginPasswordEdit.getText().toString().trim();
            String phone = loginPhoneEdit.getText().toString().trim();
            if (authCode.isEmpty()) {
                toastShort("请输入验证码");
                return;
            }

            HashMap<String, Object> map = HttpUtils.getParams();
            map.put("mobile", phone);
            map.put("verCode", authCode);

            HttpUtils.post(this, UrlFactory.login(), map, new AllCallBack<LoginBean>() {
                @Override
                public void onMySuccess(LoginBean loginBean) {
                    if (loginBean != null) {
                        // Only HttpCode.SUCCESSCODE signs the user in. A null bean is ignored
                        // without any message, and any other code shows the server message and
                        // keeps this screen open.
                        if (loginBean.getCode() == HttpCode.SUCCESSCODE) {
                            // The returned data is stored through SharePre before MainActivity is
                            // opened, and LoginActivity is then popped from ActivityManager.
                            SharePre.saveLoginBean(loginBean);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            Toast.makeText(mContext, "登陆成功", Toast.LENGTH_SHORT).show();
                            ActivityManager.pop(LoginActivity.class);
                        } else {
                            Toast.makeText(mContext, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(Response<LoginBean> response) {
                    super.onError(response);
                    // A request failure shows a generic retry message and leaves both fields as
                    // entered.
                    Toast.makeText(mContext, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed by returning true, so the default back handling never
        // closes this screen on its own.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down counts; key-up events and auto-repeats from a held key are
            // ignored, so holding back cannot exit.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchTime) >= waitTime) {
                    Toast.makeText(LoginActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    touchTime = currentTime;
                } else {
                    // A second press inside waitTime pops every screen held by ActivityManager.
                    ActivityManager.popAll();
                }
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the label after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
