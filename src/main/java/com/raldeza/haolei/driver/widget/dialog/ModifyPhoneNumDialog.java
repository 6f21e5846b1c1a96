/*
 * Shows a dialog for changing a phone number, with fields for the old number, the new number and a
 * confirmation. Tapping the root view dismisses it. Save runs its checks in order and stops at the
 * first failure with a toast: each field must be non-empty after trimming, all three must pass
 * CheckPhoneUtils.isPhone, and the new number must equal the confirmation. Only then is the
 * listener called with the three values and the dialog dismissed.
 */
package com.raldeza.haolei.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.raldeza.haolei.driver.R;
import com.raldeza.haolei.driver.utils.CheckPhoneUtils;

public class ModifyPhoneNumDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View view;
    private EditText oldPhone,newPhone,comfirmNewPhone;
    private RelativeLayout dialog_root_view;
    private ModifySaveClickListner listner;
    private RelativeLayout savebt;

    /**
     * The listener may be null; save then validates and dismisses without reporting.
     */
    public ModifyPhoneNumDialog(@NonNull Context context,ModifySaveClickListner listner) {
        super(context, R.style.progress_dialog);
        mContext = context;
        this.listner = listner;
        initView();
    }

    private void initView(){
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_modify_phone_num,null);
        setContentView(view);
        dialog_root_view = (RelativeLayout) view.findViewById(R.id.dialog_root_view);
        oldPhone = (EditText) view.findViewById(R.id.et_old_user_phone);
        newPhone = (EditText) view.findViewById(R.id.et_new_user_phone);
        comfirmNewPhone = (EditText) view.findViewById(R.id.et_comfirm_new_user_phone);
        savebt = (RelativeLayout) view.findViewById(R.id.rl_bt_save);
        savebt.setOnClickListener(this);
        dialog_root_view.setOnClickListener(this);

        // Besides outside taps, a tap on the root view also dismisses, through onClick.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_root_view:
                dismiss();
                break;
            case R.id.rl_bt_save:
                // Trimming first means input of only spaces counts as empty.
                String old = oldPhone.getText().toString().trim();
                String newphone = newPhone.getText().toString().trim();
                String comfirmphone = comfirmNewPhone.getText().toString().trim();

                // Example: old is "" and the others are valid. The "原号码不能为空" toast shows and the
                // remaining checks are skipped.
                if(old==null||"".equals(old)){
                    Toast.makeText(mContext,"原号码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(newphone==null||"".equals(newphone)){
                    Toast.makeText(mContext,"新号码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(comfirmphone==null||"".equals(comfirmphone)){
                    Toast.makeText(mContext,"确认号码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A format error in any one of the three fields gives the same single toast.
                if(!(CheckPhoneUtils.isPhone(old)&&CheckPhoneUtils.isPhone(newphone)&&CheckPhoneUtils.isPhone(comfirmphone))){
                    Toast.makeText(mContext,"号码格式不对",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared after trimming, so " 123" and "123" count as equal.
                if(!newphone.equals(comfirmphone)){
                    Toast.makeText(mContext,"确认号码与新号码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }

                if(listner!=null){
                    listner.saveClick(old,newphone,comfirmphone);
                }

                // Reached only when every check passed; a failed check leaves the dialog open.
                dismiss();
                break;
        }
    }

    public interface ModifySaveClickListner{
        void saveClick(String old,String newphone,String conformphone);
    }

}
