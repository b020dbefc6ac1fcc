package beldevik

import app.state.ConnectionState

class ChatListObserver(private val fragment: AiChatFragment) : (List<ConnectionState>) -> Unit {
    override fun invoke(list: List<ConnectionState>) {
        fragment.chatAdapter?.submitList(list) {
            val itemCount = fragment.chatAdapter?.itemCount ?: 0
            if (itemCount <= 0) return@submitList
            fragment.binding.rvChatList.scrollToPosition(itemCount - 1)
        }
    }

}
