/*
 * Four values a caller may pass to showConfigActivity, which also accepts null.
 */
package kr.co.velvavo.catchmetv.listener

enum class ConfigActivityParam {
    CAP_PROFILE, CAP_NOTICE, CAP_AREA, CAP_QNA
}
