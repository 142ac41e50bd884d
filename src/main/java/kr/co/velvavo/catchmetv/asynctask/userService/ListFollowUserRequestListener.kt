/*
 * Callback that gets either a parsed follow list with true, or null with false.
 */
package kr.co.velvavo.catchmetv.asynctask.userService

import kr.co.velvavo.catchmetv.data.community.FollowInfo

interface ListFollowUserRequestListener {
    fun onPostExecute(followInfoList: List<FollowInfo>?, isSuccess: Boolean)
}
