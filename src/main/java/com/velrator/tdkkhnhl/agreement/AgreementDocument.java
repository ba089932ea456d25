/*
 * Holds one agreement text as HTML, along with a short title, the links it mentions and a required
 * flag, and builds the app's four built-in documents. ofKey maps a string key to one of the
 * private factories, and each factory fills a fresh instance through the setters. Only the main
 * popup document carries links. PrivacyDialog turns those links into clickable spans over the
 * matching 《title》 text in the rendered HTML.
 */
package com.velrator.tdkkhnhl.agreement;

import java.util.ArrayList;
import java.util.List;

/**
 * html holds the text that PrivacyDialog renders; title holds only the document's short name.
 */
public class AgreementDocument {
    private String html;
    private String title;
    /**
     * Among these factories only createMainPopup sets this list; the other documents leave it
     * null.
     */
    private List<AgreementLink> links;
    private boolean required;

    /**
     * Builds the first-run popup (key "first"). Its paragraph names 《用户协议》, 《隐私政策》 and
     * 《第三方信息共享清单》, and the three links below carry exactly those titles, so
     * PrivacyDialog.linkTitles can find them.
     */
    private static AgreementDocument createMainPopup() {
        AgreementDocument doc = new AgreementDocument();
        doc.setRequired(true);
        doc.setTitle("协议弹窗");
        doc.setHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">服务协议和隐私政策</h2>\n" +
                "<p>\n" +
                "请你务必审慎阅读，充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于:为了向您提供及时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。    " +
                "请您充分阅读并理解《用户协议》、《隐私政策》和《第三方信息共享清单》各条款，如果您同意，请点击\"同意\"开始接收我们的的服务。</p>\n" +
                "</html>");
        // Matching is by exact text, so changing a title in AgreementLink without also editing the
        // paragraph above leaves that name unlinked.
        List<AgreementLink> list = new ArrayList<>();
        list.add(AgreementLink.userAgreement());
        list.add(AgreementLink.privacyPolicy());
        list.add(AgreementLink.thirdPartyList());
        doc.setLinks(list);

        return doc;
    }

    /**
     * Maps a key to a new document. "user", "policy" and "third" match the keys in AgreementLink's
     * factories, and "first" gives the popup; any other key yields null. A null key throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static AgreementDocument ofKey(String key) {
        AgreementDocument doc;
        switch (key) {
            case "user":
                doc = createUserAgreement();
                break;
            case "policy":
                doc = createPrivacyPolicy();
                break;
            case "third":
                doc = createThirdPartyList();
                break;
            case "first":
                doc = createMainPopup();
                break;
            default:
                doc = null;
        }
        return doc;
    }

    /**
     * Each call builds a new instance, so a caller can change the returned document without
     * affecting later calls.
     */
    private static AgreementDocument createUserAgreement() {
        AgreementDocument doc = new AgreementDocument();
        doc.setRequired(true);
        doc.setTitle("用户协议");
        doc.setHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">用户协议</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《用户协议》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return doc;
    }
    /**
     * Has the same shape as createUserAgreement; its title equals the one in
     * AgreementLink.privacyPolicy().
     */
    private static AgreementDocument createPrivacyPolicy() {
        AgreementDocument doc = new AgreementDocument();
        doc.setRequired(true);
        doc.setTitle("隐私政策");
        doc.setHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">隐私政策</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《隐私政策》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return doc;
    }
    /**
     * Its title equals the one in AgreementLink.thirdPartyList().
     */
    private static AgreementDocument createThirdPartyList() {
        AgreementDocument doc = new AgreementDocument();
        doc.setRequired(true);
        doc.setTitle("第三方信息共享清单");
        doc.setHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<h2 style=\"text-align: center;\">第三方信息共享清单</h2>\n" +
                "<p>\n" +
                "    请您充分阅读并理解《第三方SDK信息》巴拉巴拉。</p>\n" +
                "<p>巴拉巴拉巴拉巴拉:</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉:</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "<h4>巴拉巴拉巴拉巴拉：</h4>\n" +
                "<p>巴拉巴拉巴拉巴拉巴拉巴拉</p>\n" +
                "</html>");
        return doc;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setLinks(List<AgreementLink> links) {
        this.links = links;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this document.
     */
    public List<AgreementLink> getLinks() {
        return links;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
