package kr.co.velvavo.catchmetv.fragment.channel

/**
 * Callbacks from the subscription list to its host: item selection, empty result and request
 * failure.
 */
interface SubscribeListFragmentListener {
    /**
     * 구독 리스트 리스트 아이템 클릭
     * @param subscribeID 구독아이디
     * @param subscribeNickname 구독자 닉네임
     */
    fun onItemClick(subscribeID: String, subscribeNickname: String?)

    /**
     * 구독 리스트 없음
     */
    fun onNoSubscribe()

    /**
     * 요청 실패시
     */
    fun onFailRequest()
}
