/*
 * Builds the change-password screen, which shows three password fields and the signed-in user's
 * email. On submit it checks the input in a fixed order: the current, new and confirm fields must
 * each be non-empty, then the new password must pass UiHelper's check, then it must match the
 * confirmation. The first failed check shows a notice dialog and stops. When every check passes,
 * the passwords go to the action dispatcher as one request; the back image is wired to a separate
 * listener.
 */
package com.priterio.pyxis.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.ActionDispatcher;
import com.priterio.pyxis.ui.AppContext;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UiHelper;

import java.util.ArrayList;

public class ChangePasswordView extends LinearLayout
  implements View.OnClickListener
{
  Context context;
  EditText currentPassword;
  EditText newPassword;
  EditText confirmPassword;
  TextView emailText;

  public ChangePasswordView(Context paramContext)
  {
    super(paramContext);

    this.context = paramContext;

    LayoutInflater localLayoutInflater = (LayoutInflater)paramContext.getSystemService("layout_inflater");
    // With attachToRoot set to true, inflate returns this view itself, so localView and this are
    // the same object and lookups work on either.
    View localView = localLayoutInflater.inflate(R.layout.pa_myprofile_change_password, this, true);

    // The view fills its parent in both directions.
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    this.currentPassword = ((EditText)localView.findViewById(R.id.current_password));
    this.newPassword = ((EditText)localView.findViewById(R.id.new_password));
    this.confirmPassword = ((EditText)localView.findViewById(R.id.confirm_new_password));
    this.emailText = ((TextView)localView.findViewById(R.id.text_useremail));

    findViewById(R.id.pa_myprofile_change_password_btn_submit).setOnClickListener(this);

    ImageView localImageView = (ImageView)localView.findViewById(R.id.btn_back);
    localImageView.setOnClickListener(new CloseClickListener(this));

    // The email is read once, at construction, and copied into the text view as a string.
    this.emailText.setText(AppContext.UserManager.getInstance().user.email);
  }

  public void clearFields()
  {
    // All three fields are assigned together in the constructor, so checking one of them stands
    // for all three.
    if (this.currentPassword != null)
    {
      this.currentPassword.setText("");
      this.newPassword.setText("");
      this.confirmPassword.setText("");
    }
  }

  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.pa_myprofile_change_password_btn_submit)
    {
      String currentPasswordText = this.currentPassword.getText().toString();
      String newPasswordText = this.newPassword.getText().toString();
      String confirmPasswordText = this.confirmPassword.getText().toString();

      if ((currentPasswordText != null) && (!TextUtils.isEmpty(currentPasswordText)))
      {
        if ((newPasswordText != null) && (!TextUtils.isEmpty(newPasswordText)))
        {
          if ((confirmPasswordText != null) && (!TextUtils.isEmpty(confirmPasswordText)))
          {
            // Validity is tested before the match, so an invalid new password is reported even
            // when the confirmation also differs.
            if (!UiHelper.isValidPassword(newPasswordText))
            {
              UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidpass));
            }
            else
            {
              if (!newPasswordText.equals(confirmPasswordText))
              {
                UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.pa_msg_invalidconfirmpass));
              }
              else
              {
                // Index 0 holds the current password and index 1 the new one; the confirmation is
                // not sent. For example, current "old1" and new "new2" give the list [old1, new2].
                ArrayList localArrayList = new ArrayList();
                localArrayList.add(currentPasswordText);
                localArrayList.add(newPasswordText);

                ActionDispatcher.getInstance().dispatch(905, localArrayList);
              }

            }

          }
          else
          {
            UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.txt_enter_confirm_new_pass));
          }

        }
        else
        {
          UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.txt_enter_new_pass));
        }

      }
      else
      {
        UiHelper.showNoticeDialog(getContext(), getContext().getString(R.string.pa_title_notice), getContext().getString(R.string.txt_enter_current_pass));
      }
    }
  }
}
