/*
 * Checkbox listener on the password reset screen that shows or masks the text of the activity's
 * confirmPasswordEditText field.
 */
package com.zalvidor.mangoage.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            ResetPasswordActivity

class PasswordVisibilityListener2
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ResetPasswordActivity activity;

    PasswordVisibilityListener2(ResetPasswordActivity resetpasswordactivity)
    {
        activity = resetpasswordactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // Checked installs a transformation that shows the characters as typed, and unchecked
        // restores the masking. Both transformations are shared instances taken from getInstance.
        if(flag)
        {
            activity.confirmPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            return;
        } else
        {
            activity.confirmPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            return;
        }
    }
}
