/*
 * Holds one rule's id and name, the channels it watches and a selection flag; ChannelRule pairs a
 * channel id with its display name. Every field is written through its setter only, with no checks
 * and no other behaviour.
 */
package com.android.business.entity.passenger;

import java.io.Serializable;
import java.util.List;

/**
 * A passenger-flow (stay number) alarm rule of the platform and the channels it watches.
 * Filled from push JSON by fastjson, so it keeps a public no-argument constructor and setters.
 */
public class PassengerRuleInfo implements Serializable {

    private int ruleId;
    private String ruleName;
    /**
     * Null until set; setChannels keeps the given list itself, not a copy.
     */
    private List<ChannelRule> channels;
    /**
     * Defaults to false and is set apart from the rule data.
     */
    private boolean select;

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public List<ChannelRule> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelRule> channels) {
        this.channels = channels;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One channel of a rule.
     */
    public static class ChannelRule implements Serializable {
        /**
         * Both ChannelRule fields stay null until set.
         */
        private String channelId;
        private String channelName;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }
    }
}
