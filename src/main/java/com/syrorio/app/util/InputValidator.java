/*
 * Checks login and password form input and reports failures through view callbacks. The private
 * check methods return true on failure, which is the reverse of the public ones. A fieldIndex of
 * 1, 2 or 3 stands for the old, new and confirm password fields; it selects both the empty-field
 * hint and the view step shown on error.
 */
package com.syrorio.app.util;

import android.text.TextUtils;
import android.widget.EditText;

import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.view.LoginView;
import com.syrorio.razT.view.MessageView;
import com.syrorio.razT.view.StepView;
import com.syrorio.razT.view.WaitView;

import java.util.regex.Pattern;

public class InputValidator {
    public static boolean validateLoginInput(LoginView loginView, PhoneEditText phoneEditText, EditText passwordEditText) {
        String phone = phoneEditText.getNonSeparatorText().trim();
        // An invalid phone number sends the view back to login without an error message of its
        // own.
        if (!isValidPhone("" + phone)) {
            loginView.navigateLogin();
            return false;
        }
        String password = passwordEditText.getText().toString().trim();
        // validatePassword has already shown its message by the time the session-expired callback
        // runs.
        if (validatePassword(loginView, password)) {

        } else {
            loginView.showSessionExpired();
            return false;
        }
        return true;
    }

    /**
     * 验证手机格式
     */
    public static boolean isValidPhone(String phone) {
        // The number must be exactly 11 characters, start with 1, and have 3 to 9 as its second
        // digit, so "13812345678" passes and "12812345678" fails.
        if (phone.length() != 11) {
            return false;
        }
        String regex = "[1][3456789]\\d{9}";
        return Pattern.matches(regex, phone);
    }

    public static boolean isValidIdCard(String idCardNumber) {
        // Accepts either an 18-character form (six digits with a non-zero lead, a year starting
        // 18, 19, 2 or 3, month, day, three digits, then a digit or X) or a 15-character form with
        // a two-digit year.
        String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)(\\d{3})([0-9Xx])$)|" +
                "(^[1-9]\\d{5}(\\d{2})((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)(\\d{2})([0-9Xx])$)";
        return Pattern.matches(regex, idCardNumber);
    }

    /**
     * 验证密码合法性
     */
    public static boolean validatePassword(MessageView messageView, String password) {
        if (password.length() == 0) {
            messageView.showErrorMessage("请输入密码");
            return false;
        } else if (!(password.length() <= 12 && password.length() >= 6)) {
            messageView.showErrorMessage("密码长度为6-12位之间");
            return false;
        }

        return true;
    }

    /**
     * 验证重置密码时输入的密码合法性
     */
    public static boolean validatePasswordReset(StepView stepView, PasswordEditText resetPasswordEditText, PasswordEditText oldPassword, PasswordEditText resetPasswordConfirmEditText) {

        // Fields are checked in the order old, new, confirm, and the first failure stops the
        // method, so only one error is shown.
        if (checkResetPasswordField(stepView, oldPassword, 1)) return false;
        if (checkResetPasswordField(stepView, resetPasswordEditText, 2)) return false;
        if (checkResetPasswordField(stepView, resetPasswordConfirmEditText, 3)) return false;

        // Both fields are compared after trimming; a mismatch returns the view to the new-password
        // step.
        if (!resetPasswordEditText.getText().toString().trim().equals(resetPasswordConfirmEditText.getText().toString().trim())) {
            stepView.onStepOne();
            stepView.showErrorMessage("两次输入的密码不一致,请重新输入");
            return false;
        } else {
            return true;
        }
    }

    public static boolean validatePasswordConfirm(WaitView waitView, PasswordEditText resetPasswordEditText, PasswordEditText resetPasswordConfirmEditText) {
        // Only the new and confirm fields are checked here, so index 1 and its hint never apply.
        if (checkSetPasswordField(waitView, resetPasswordEditText, 2)) {
            return false;
        }
        if (checkSetPasswordField(waitView, resetPasswordConfirmEditText, 3)) {
            return false;
        }
        if (!resetPasswordEditText.getText().toString().trim().equals(resetPasswordConfirmEditText.getText().toString().trim())) {
            waitView.showWait();
            waitView.showErrorMessage("两次输入的密码不一致,请重新输入");
            return false;
        } else {
            return true;
        }
    }

    private static boolean checkResetPasswordField(StepView stepView, PasswordEditText passwordEditText, int fieldIndex) {
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showPasswordHint(stepView, fieldIndex);
            showResetPasswordError(stepView, fieldIndex);
            return true;
        } else {
            // The length check comes first so an out-of-range length gets its own message; after
            // it passes, the regex only restricts the characters allowed.
            if (password.length() <= 12 && password.length() >= 6) {
                // Input is trimmed before this point, so only inner spaces can fail the regex.
                String regex = "[a-zA-Z0-9_*$&@#]{6,12}";
                if (!Pattern.matches(regex, password)) {
                    stepView.showErrorMessage("密码只能包含数字、字母和 (* _ $ # @ &)等特殊字符");
                    showResetPasswordError(stepView, fieldIndex);
                    return true;
                } else {
                    return false;
                }
            } else {
                stepView.showErrorMessage("密码长度为6-12位之间");
                showResetPasswordError(stepView, fieldIndex);
                return true;
            }
        }
    }

    private static boolean checkSetPasswordField(WaitView waitView, PasswordEditText passwordEditText, int fieldIndex) {
        String password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showPasswordHint(waitView, fieldIndex);
            showSetPasswordError(waitView, fieldIndex);
            return true;
        } else {
            if (password.length() <= 12 && password.length() >= 6) {
                String regex = "[a-zA-Z0-9_*$&@#]{6,12}";
                if (!Pattern.matches(regex, password)) {
                    waitView.showErrorMessage("密码只能包含数字、字母和 (* _ $ # @ &)等特殊字符");
                    showSetPasswordError(waitView, fieldIndex);
                    return true;
                } else {
                    return false;
                }
            } else {
                waitView.showErrorMessage("密码长度为6-12位之间");
                showSetPasswordError(waitView, fieldIndex);
                return true;
            }
        }
    }

    private static void showResetPasswordError(StepView stepView, int fieldIndex) {
        // Index 1 goes to step four, 2 to step one and 3 to step three; other values do nothing.
        switch (fieldIndex) {
            case 1:
                stepView.onStepFour();
                break;
            case 2:
                stepView.onStepOne();
                break;
            case 3:
                stepView.onStepThree();
                break;
        }
    }
    private static void showSetPasswordError(WaitView waitView, int fieldIndex) {
        // There is no case for index 1, because the set-password flow has no old-password field.
        switch (fieldIndex) {
            case 2:
                waitView.showWait();
                break;
            case 3:
                waitView.onRetry();
                break;
        }
    }

    /**
     * 密码为空时的提示
     */
    private static void showPasswordHint(MessageView messageView, int fieldIndex) {
        // StepView and WaitView are passed in here, so both must be MessageView types.
        switch (fieldIndex) {
            case 1:
                messageView.showErrorMessage("请输入原密码");
                break;
            case 2:
                messageView.showErrorMessage("请输入新密码");
                break;
            case 3:
                messageView.showErrorMessage("请再次输入新密码");
                break;
            default:
        }
    }


}
