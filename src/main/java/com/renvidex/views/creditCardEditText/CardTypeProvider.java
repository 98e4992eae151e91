/*
 * Supplies the credit card field with its known card brands, pairing each brand's leading-digit
 * prefixes with an icon drawable and the label from CardBrand. The context given at construction
 * is kept only to load those icons, so it must still be able to resolve resources when
 * getCardBrands runs. Each call builds a fresh list of fresh entries rather than caching them.
 */
package com.renvidex.views.creditCardEditText;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvidex.R;

import java.util.ArrayList;
import java.util.List;

public class CardTypeProvider implements CreditCardEditText.CardInfoSource {

    private Context context;
    //prefixes for the various card brands
    private String[] visaPrefixes=new String[]{"4"};
    private String[] amexPrefixes=new String[]{"34", "37"};
    /**
     * Diners mixes three-digit starts (300 to 305, 309) with two-digit ones; across all brands no
     * prefix begins another brand's prefix, so a number's leading digits fit at most one brand.
     */
    private String[] dinersPrefixes=new String[]{"300", "301", "302", "303", "304", "305","309","36","38","39"};
    private String[] discoverPrefixes=new String[]{"60","62","64","65"};
    private String[] jcbPrefixes=new String[]{"35"};
    /**
     * Mastercard covers 2221 through 2720 with prefixes that shorten as the range widens
     * (2221..2229, 223..229, 23..26, 270, 271, 2720), plus 50 to 55.
     */
    private String[] mastercardPrefixes=new String[]{"2221","2222","2223","2224","2225","2226","2227","2228","2229",
            "223","224","225","226","227","228","229",
            "23","24","25","26","270","271","2720",
            "50","51","52","53","54","55"
    };

    public CardTypeProvider(Context context){
        this.context=context;
    }
    @Override
    public List<CreditCardEditText.CardBrandInfo> getCardBrands(CreditCardEditText editField) {
        List<CreditCardEditText.CardBrandInfo> brandInfoList = new ArrayList<>();
        CreditCardEditText.CardBrandInfo visa= new CreditCardEditText.CardBrandInfo(visaPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_visa), CardBrand.VISA.label);
        CreditCardEditText.CardBrandInfo amex= new CreditCardEditText.CardBrandInfo(amexPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_amex), CardBrand.AMERICAN_EXPRESS.label);
        CreditCardEditText.CardBrandInfo diners= new CreditCardEditText.CardBrandInfo(dinersPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_diners), CardBrand.DINERS_CLUB.label);
        CreditCardEditText.CardBrandInfo discover= new CreditCardEditText.CardBrandInfo(discoverPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_discover), CardBrand.DISCOVER.label);
        CreditCardEditText.CardBrandInfo jcb= new CreditCardEditText.CardBrandInfo(jcbPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_jcb), CardBrand.JCB.label);
        CreditCardEditText.CardBrandInfo mastercard= new CreditCardEditText.CardBrandInfo(mastercardPrefixes, ContextCompat.getDrawable(context,R.drawable.ic_stp_card_mastercard), CardBrand.MASTER_CARD.label);
        // Entries go in a fixed order: Visa, Amex, Diners, Discover, JCB, Mastercard.
        brandInfoList.add(visa);
        brandInfoList.add(amex);
        brandInfoList.add(diners);
        brandInfoList.add(discover);
        brandInfoList.add(jcb);
        brandInfoList.add(mastercard);
        return brandInfoList;
    }
}
