/*
 * Pairs a document key that AgreementDocument.ofKey accepts with a display title, which
 * PrivacyDialog wraps in 《》 and searches for inside rendered agreement text.
 */
package com.velrator.tdkkhnhl.agreement;

public class AgreementLink {
    private String key;
    private String title;

    public AgreementLink(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public static AgreementLink userAgreement() {
        return new AgreementLink("user", "用户协议");
    }
    public static AgreementLink privacyPolicy(){
        return new AgreementLink("policy","隐私政策");
    }

    public static AgreementLink thirdPartyList(){
        return new AgreementLink("third","第三方信息共享清单");
    }

    public String getTitle() {
        return title;
    }
}
