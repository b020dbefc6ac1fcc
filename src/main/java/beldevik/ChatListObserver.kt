package beldevik

class ChatListObserver(private val fragment: AiChatFragment) : (List<ChatMessageModel>) -> Unit {
    override fun invoke(list: List<ChatMessageModel>) {
        fragment.chatAdapter?.submitList(list) {
            val itemCount = fragment.chatAdapter?.itemCount ?: 0
            if (itemCount <= 0) return@submitList
            fragment.binding.rvChat.scrollToPosition(itemCount - 1)
        }
    }

}
