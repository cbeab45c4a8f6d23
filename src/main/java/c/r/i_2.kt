package c.r

class i_2 {
    companion object {
        @JvmStatic
        fun a(owner: i_2): c_2 {
            throw NullPointerException()
        }

        @JvmStatic
        fun b(owner: i_2): androidx.lifecycle.Lifecycle.State {
            throw NullPointerException()
        }
    }
}
