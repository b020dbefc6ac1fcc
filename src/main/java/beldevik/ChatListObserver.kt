package beldevik

import app.state.ChatMessage

class ChatListObserver(private val fragment: AiChatFragment) : (List<ChatMessage>) -> Unit {
    override fun invoke(list: List<ChatMessage>) {
        fragment.chatAdapter?.submitList(list) {
            val itemCount = fragment.chatAdapter?.itemCount ?: 0
            if (itemCount <= 0) return@submitList
            fragment.binding.rvChatList.scrollToPosition(itemCount - 1)
        }
    }

}
