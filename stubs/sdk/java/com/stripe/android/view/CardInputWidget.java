/*
 * Stand-in for Stripe's CardInputWidget (com.stripe.android.view): three fields, card number,
 * expiry (MM/YY) and CVC, in a row. getCard() gives the card, or null while a field is incomplete
 * or invalid (number failing the Luhn check, month outside 1-12, expired, CVC not 3-4 digits).
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {
    private EditText numberField;
    private EditText expiryField;
    private EditText cvcField;

    public CardInputWidget(Context context) {
        super(context);
        init();
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        numberField = field("Card number", InputType.TYPE_CLASS_NUMBER, 19, 2);
        expiryField = field("MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 5, 1);
        cvcField = field("CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 4, 1);
    }

    /**
     * Each field is a plain EditText with only a length cap, so this stub puts no spaces into the
     * card number and no slash into the expiry as the user types, unlike Stripe's widget, which
     * formats both.
     */
    private EditText field(String hint, int inputType, int maxLength, float weight) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        String number = numberField.getText().toString().replaceAll("\\s", "");
        if (!number.matches("\\d{13,19}") || !passesLuhn(number)) {
            return null;
        }
        String expiry = expiryField.getText().toString().replaceAll("\\D", "");
        if (expiry.length() != 4) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
            return null;
        }
        String cvc = cvcField.getText().toString().trim();
        if (!cvc.matches("\\d{3,4}")) {
            return null;
        }
        return new Card(number, month, year, cvc);
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
