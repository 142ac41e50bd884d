/*
 * Three modes required by showMainActivityForSubscribeList, alongside a user ID and list flag.
 */
package kr.co.velvavo.catchmetv.listener

enum class SubscribeMode {
    SM_USER_LIST,
    SM_MY_LIST,
    SM_SELECT
}
