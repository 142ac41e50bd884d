/*
 * Five kinds, given non-null as the sole argument of showTermsActivity.
 */
package kr.co.velvavo.catchmetv.listener

enum class TermsType {
    TT_SERVICE, TT_USER, TT_POSITION, TT_EVENT_INFO, TT_EVENT_TERMS
}
