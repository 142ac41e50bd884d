/*
 * Eleven constants whose declaration order fixes their ordinals, 0 through 10.
 */
package kr.co.velvavo.catchmetv.listener

enum class ParentFragmentParam {
    PFP_USED,
    PFP_TALK,
    PFP_SHOPPING,
    PFP_CHANNEL,
    PFP_SUBSCRIBE,
    PFP_SEARCH,
    PFP_CONTENTS,
    PFP_MAP,
    PFP_CHANNEL_LIST,
    PFP_SUBSCRIBE_LIST,
    PFP_NOTIFICATION_LIST
}
