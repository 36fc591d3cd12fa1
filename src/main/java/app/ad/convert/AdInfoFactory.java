package app.ad.convert;

import ads.core.bid.entity.BidResult;
import ads.core.data.model.AdData;
import ads.core.data.model.AdRequest;
import ads.core.feed.entity.AdResponse;
import ads.core.source.entity.AdSource;
import app.sdk.report.AdInfo;

/**
 * Every factory except fromString returns null for a null source, so callers must handle a null
 * AdInfo.
 */
public class AdInfoFactory {
    // Factory 方法集

    /**
     * 创建 AdInfo   {@link AdInfo}（从字符串）
     *
     * @param origin 原始数据源
     */
    public static AdInfo fromString(String origin) {
        // There is no null check here: a null origin gives an AdInfo whose label is null.
        AdInfo adInfo = new AdInfo();
        adInfo.setLabel(origin);
        return adInfo;
    }

    /**
     * 创建 AdInfo   {@link AdInfo}（从请求）
     *
     * @param request 原始数据源
     * @return {@link AdInfo} 实例
     */
    public static AdInfo fromRequest(AdRequest request) {
        if (request == null) {
            return null;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setId(request.getId());
        adInfo.setName(request.getName());
        return adInfo;
    }

    /**
     * 创建 AdInfo   {@link AdInfo}（从通用请求结果）
     *
     * @param bidResult 原始数据源
     * @return {@link AdInfo} 实例
     */
    public static AdInfo fromBidResult(BidResult bidResult) {
        if (bidResult == null) {
            return null;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setLabel(bidResult.label);
        return adInfo;
    }

    /**
     * 创建 AdInfo   {@link AdInfo}（从通用请求结果）
     *
     * @param response 原始数据源
     * @param label    原始 label 标签
     * @return {@link AdInfo} 实例
     */
    public static AdInfo fromNameAndTag(AdResponse response, String label) {
        if (response == null) {
            return null;
        }
        // The response only decides between null and a new instance; the label comes solely from
        // the argument.
        AdInfo adInfo = new AdInfo();
        adInfo.setLabel(label);
        return adInfo;
    }

    /**
     * 创建 AdInfo   {@link AdInfo}（从通用请求结果）
     *
     * @param adSource 原始数据源
     * @param label    分类标签
     * @return {@link AdInfo} 实例
     */
    public static AdInfo fromSourceAndTag(AdSource adSource, String label) {
        if (adSource == null) {
            return null;
        }
        // As in fromNameAndTag, adSource only gates the null result, and nothing else is read from
        // it.
        AdInfo adInfo = new AdInfo();
        adInfo.setLabel(label);
        return adInfo;
    }

    /**
     * 创建 AdInfo   {@link AdInfo}（从通用数据源）
     *
     * @param adData 原始数据源
     * @return {@link AdInfo} 实例
     */
    public static AdInfo fromAdData(AdData adData) {
        if (adData == null) {
            return null;
        }
        AdInfo adInfo = new AdInfo();
        adInfo.setLabel(adData.getLabel());
        adInfo.setDetail(adData.getDetail());
        return adInfo;
    }

    // Factory 方法集
}
