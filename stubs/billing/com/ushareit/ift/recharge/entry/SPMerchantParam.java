// Plain stand-in for the SHAREit/Payermax recharge SDK, written for this build: the merchant's order for a recharge.
package com.ushareit.ift.recharge.entry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SPMerchantParam {
    private final Map<String, String> values;

    private SPMerchantParam(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public String getOrderId() {
        return values.get("orderId");
    }

    public String getTotalAmount() {
        return values.get("totalAmount");
    }

    public String getCurrency() {
        return values.get("currency");
    }

    @Override
    public String toString() {
        return "SPMerchantParam" + values;
    }

    public static final class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Builder() {
        }

        private Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            return put("merchantId", merchantId);
        }

        public Builder setOrderId(String orderId) {
            return put("orderId", orderId);
        }

        public Builder setTotalAmount(String totalAmount) {
            return put("totalAmount", totalAmount);
        }

        public Builder setCurrency(String currency) {
            return put("currency", currency);
        }

        public Builder setCallbackUrl(String callbackUrl) {
            return put("callbackUrl", callbackUrl);
        }

        public Builder setSubject(String subject) {
            return put("subject", subject);
        }

        public Builder setUserId(String userId) {
            return put("userId", userId);
        }

        public Builder setToken(String token) {
            return put("token", token);
        }

        public Builder setCountryCode(String countryCode) {
            return put("countryCode", countryCode);
        }

        public Builder setDescription(String description) {
            return put("description", description);
        }

        public Builder setUserDetail(String userDetail) {
            return put("userDetail", userDetail);
        }

        public Builder setBizType(String bizType) {
            return put("bizType", bizType);
        }

        public Builder setReference(String reference) {
            return put("reference", reference);
        }

        public Builder setShowResult(String showResult) {
            return put("showResult", showResult);
        }

        public Builder setLanguage(String language) {
            return put("language", language);
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null) {
                values.putAll(params);
            }
            return this;
        }

        public SPMerchantParam build() {
            return new SPMerchantParam(values);
        }
    }
}
