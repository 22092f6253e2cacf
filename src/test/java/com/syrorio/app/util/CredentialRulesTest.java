/*
 * Robolectric tests for DesCipher and InputValidator. setUp writes a fixed ANDROID_ID before each
 * test because the cipher's key is taken from the device id. The validation tests hand
 * InputValidator a Screen that appends each error message and each field callback to told. They
 * then compare told with an expected list, so both the messages and the order in which the
 * validator checks fields and reports them are pinned down.
 */
package com.syrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.syrorio.razT.customview.PasswordEditText;
import com.syrorio.razT.customview.PhoneEditText;
import com.syrorio.razT.view.LoginView;
import com.syrorio.razT.view.StepView;
import com.syrorio.razT.view.WaitView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import raz.talcloud.razcommonlib.entity.UserToken;

/**
 * The password cipher the requests use (DES keyed by the device id) and the input checks of the phone and
 * password fields.
 */
@RunWith(RobolectricTestRunner.class)
public class CredentialRulesTest {

    /** What a screen is told by the checks, in order. */
    private final List<String> told = new ArrayList<>();

    /**
     * JUnit makes a new test instance for each test, so screen and told start empty in every one.
     */
    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        deviceId("9774d56d682e549c");
    }

    private static void deviceId(String id) {
        // Robolectric backs the settings provider, so this value is what the code under test reads
        // as the device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    @Test
    public void passwordCipherIsDesKeyedByTheDeviceIdAndDecryptsBack() throws Exception {
        String sent = DesCipher.encrypt("pass123");
        // "pass123" is 7 bytes; with the default padding it fills a single 8-byte DES block, which
        // prints as 16 uppercase hex digits.
        assertTrue(sent, sent.matches("[0-9A-F]{16}"));
        assertEquals("pass123", DesCipher.decrypt(sent));

        // Decrypting with a plain JCE DES cipher keyed by the first eight characters of the device
        // id, "9774d56d", checks the key derivation independently of DesCipher.decrypt.
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("9774d56d".getBytes(StandardCharsets.UTF_8))));
        assertEquals("pass123", new String(des.doFinal(DesCipher.hexToBytes(sent)), StandardCharsets.UTF_8));

        // A different device id gives a different ciphertext for the same password, yet the round
        // trip still works; an empty string decrypts to an empty string.
        deviceId("0123456789abcdef");
        assertNotEquals(sent, DesCipher.encrypt("pass123"));
        assertEquals("pass123", DesCipher.decrypt(DesCipher.encrypt("pass123")));
        assertEquals("", DesCipher.decrypt(""));
    }

    @Test
    public void phoneIsElevenDigitsFrom13To19() {
        for (String phone : new String[]{"13800000000", "15912345678", "19900000001"}) {
            // Accepted numbers are 11 digits, starting with 1 and with a second digit from 3 to 9.
            assertTrue(phone, InputValidator.isValidPhone(phone));
        }
        // Rejected in turn: empty, second digit 2, first digit 2, only ten digits, and a trailing
        // letter.
        for (String phone : new String[]{"", "12800000000", "23800000000", "1380000000", "1380000000a"}) {
            assertFalse(phone, InputValidator.isValidPhone(phone));
        }
    }

    @Test
    public void loginPasswordIsSixToTwelveCharactersAndABadPhoneIsCheckedFirst() {
        // The empty password gets its own message, while 5 and 13 characters get the same length
        // message; 6 and 12 characters pass silently, so exactly three entries are expected.
        assertFalse(InputValidator.validatePassword(screen, ""));
        assertFalse(InputValidator.validatePassword(screen, "12345"));
        assertFalse(InputValidator.validatePassword(screen, "1234567890123"));
        assertTrue(InputValidator.validatePassword(screen, "123456"));
        assertTrue(InputValidator.validatePassword(screen, "123456789012"));
        assertEquals(Arrays.asList("请输入密码", "密码长度为6-12位之间", "密码长度为6-12位之间"), told);

        told.clear();
        // A bad phone stops the check at once: only the phone field callback is recorded, no
        // message is shown, and the empty password is never looked at.
        assertFalse(InputValidator.validateLoginInput(screen, phone("1380000"), password("")));
        assertEquals(Arrays.asList("phone field"), told);
        told.clear();
        // " 12345 " is 7 characters with its spaces but is still rejected for length, so the
        // spaces are not counted; the message comes before the password field callback.
        assertFalse(InputValidator.validateLoginInput(screen, phone("13800000000"), password(" 12345 ")));
        assertEquals(Arrays.asList("密码长度为6-12位之间", "password field"), told);
        assertTrue(InputValidator.validateLoginInput(screen, phone("13800000000"), password("pass123")));
    }

    @Test
    public void newPasswordsAreCheckedFieldByFieldForLengthCharactersAndMatch() {
        // Arguments are new, old and repeat. The empty old password fails first, "new pw1" fails
        // on its space, the 5-character repeat fails on length, and a mismatch moves to the new
        // field before the mismatch message. The last call passes because _ and # are allowed and
        // the spaces around the repeat are ignored.
        assertFalse(InputValidator.validatePasswordReset(screen, password("newpw1"), password(""), password("newpw1")));
        assertFalse(InputValidator.validatePasswordReset(screen, password("new pw1"), password("pass123"), password("new pw1")));
        assertFalse(InputValidator.validatePasswordReset(screen, password("newpw1"), password("pass123"), password("newpw")));
        assertFalse(InputValidator.validatePasswordReset(screen, password("newpw1"), password("pass123"), password("newpw2")));
        assertTrue(InputValidator.validatePasswordReset(screen, password("new_pw#1"), password("pass123"), password(" new_pw#1 ")));
        assertEquals(Arrays.asList("请输入原密码", "old field",
                "密码只能包含数字、字母和 (* _ $ # @ &)等特殊字符", "new field",
                "密码长度为6-12位之间", "repeat field",
                "new field", "两次输入的密码不一致,请重新输入"), told);

        told.clear();
        // With only new and repeat fields, an empty new password gets its own message, and a
        // mismatch again reports the new field before the message.
        assertFalse(InputValidator.validatePasswordConfirm(screen, password(""), password("newpw1")));
        assertFalse(InputValidator.validatePasswordConfirm(screen, password("newpw1"), password("newpw2")));
        assertTrue(InputValidator.validatePasswordConfirm(screen, password("newpw1"), password("newpw1")));
        assertEquals(Arrays.asList("请输入新密码", "new field", "new field", "两次输入的密码不一致,请重新输入"), told);
    }

    private static PhoneEditText phone(String text) {
        // Fields are built on the Robolectric application and filled with setText, with no typing
        // involved.
        PhoneEditText field = new PhoneEditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    private static PasswordEditText password(String text) {
        PasswordEditText field = new PasswordEditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    /** The login, change-password and set-password screens as the checks see them: messages and the field focused. */
    private class Screen implements LoginView, StepView, WaitView {
        @Override
        public void showErrorMessage(String msg) {
            told.add(msg);
        }

        /**
         * Each callback below is recorded under the field name it stands for in this test;
         * navigateLogin stands for the phone field.
         */
        @Override
        public void navigateLogin() {
            told.add("phone field");
        }

        @Override
        public void showSessionExpired() {
            told.add("password field");
        }

        @Override
        public void onStepFour() {
            told.add("old field");
        }

        @Override
        public void onStepOne() {
            told.add("new field");
        }

        /**
         * showWait and onStepOne both record "new field", just as onStepThree and onRetry both
         * record "repeat field", so told cannot tell them apart.
         */
        @Override
        public void showWait() {
            told.add("new field");
        }

        @Override
        public void onStepThree() {
            told.add("repeat field");
        }

        @Override
        public void onRetry() {
            told.add("repeat field");
        }

        /**
         * The remaining callbacks record nothing and so never show up in told.
         */
        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void saveUserToken(UserToken userToken) {
        }

        @Override
        public void clearSession() {
        }

        @Override
        public void onStepTwo() {
        }

        @Override
        public void hideWait() {
        }
    }
}
