/*
 * Keeps the field's text as the typed digits in groups of four. On every change, afterTextChanged
 * strips non-digits, regroups them and writes the result back; updateBrand then picks the first
 * brand whose prefix the digits start with and shows its icon at the end. The formatting flag
 * stops the rewrite from reacting to its own replace. Brands come from the CardInfoSource when it
 * is set, and the constructors set a CardTypeProvider.
 */
package com.renvidex.views.creditCardEditText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

/**
 * A card-number field: digits are grouped in fours as they are typed, and the brand whose prefix
 * the number starts with (from the CardInfoSource) shows its icon at the end of the field.
 */
public class CreditCardEditText extends AppCompatEditText {

    /** Supplies the card brands this field can recognise. */
    public interface CardInfoSource {
        List<CardBrandInfo> getCardBrands(CreditCardEditText editField);
    }

    /** One card brand: the number prefixes that identify it, its icon and its name. */
    public static class CardBrandInfo {
        public final String[] prefixes;
        public final Drawable icon;
        public final String label;

        public CardBrandInfo(String[] prefixes, Drawable icon, String label) {
            this.prefixes = prefixes;
            this.icon = icon;
            this.label = label;
        }

        /**
         * True if the digits begin with any of the brand's prefixes.
         */
        boolean matches(String digits) {
            for (String prefix : prefixes) {
                if (digits.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    private List<CardBrandInfo> cardBrands;
    private CardBrandInfo currentBrand;
    private boolean formatting;

    public CreditCardEditText(Context context) {
        super(context);
        init(context);
    }

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CreditCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Spaces may be typed, but the regrouping discards them and inserts its own.
        setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
        // 19 digits and their 4 separating spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        setCardInfoSource(new CardTypeProvider(context));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again, and the flag ends that nested call at
                // once.
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = getCardNumber();
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before each fourth digit after the first group: "12345678"
                    // becomes "1234 5678".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Text already in this form is left alone, so only real changes cause a rewrite.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped.toString());
                }
                updateBrand(digits);
                formatting = false;
            }
        });
    }

    public void setCardInfoSource(CardInfoSource source) {
        // The list is taken once, here. A null source leaves no brands, so no icon is shown.
        cardBrands = source == null ? null : source.getCardBrands(this);
        // Re-checks the current number against the new brands.
        updateBrand(getCardNumber());
    }

    /** The number typed, digits only. */
    public String getCardNumber() {
        // Removes every non-digit, including the spaces added by the grouping.
        return getText() == null ? "" : getText().toString().replaceAll("[^0-9]", "");
    }

    private void updateBrand(String digits) {
        CardBrandInfo found = null;
        if (cardBrands != null && digits.length() > 0) {
            // The first match in list order wins. Where one brand's prefix begins another's, the
            // longer prefix has to come earlier in the list to be reached.
            for (CardBrandInfo brand : cardBrands) {
                if (brand.matches(digits)) {
                    found = brand;
                    break;
                }
            }
        }
        // The icon is only replaced when the brand changes.
        if (found != currentBrand) {
            currentBrand = found;
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, found == null ? null : found.icon, null);
        }
    }
}
