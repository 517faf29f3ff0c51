/*
 * A horizontal RecyclerView of carousel users whose adapter and scroll listener are both created
 * in setUp; the other methods pass their work to that adapter. setUp must run before setLocked,
 * setUsers, updateUser, setConfiguring or detachScrollListener. Those methods read lateinit
 * fields, which throw UninitializedPropertyAccessException when unassigned.
 */
package com.vk.auth.ui.carousel

import usercarousel.UserCarouselAdapter
import usercarousel.UserCarouselScrollListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.Layouts
import users.CarouselUser

class UserCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private lateinit var adapter: UserCarouselAdapter
    private lateinit var scrollListener: UserCarouselScrollListener

    init {
        // Inflates the carousel layout with this view as its parent.
        LayoutInflater.from(context).inflate(Layouts.userCarousel, this)
    }

    fun setUp(
        showCounter: Boolean,
        onUserClick: (List<CarouselUser>, Int) -> Unit,
        onUserDeleteClick: (List<CarouselUser>, Int) -> Unit
    ) {
        adapter = UserCarouselAdapter(
            onClick = onUserClick,
            onDeleteClick = onUserDeleteClick,
            showCounter = showCounter
        )

        setAdapter(adapter)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        itemAnimator?.v(0L)

        // The listener instance is kept so that detachScrollListener can remove this same instance
        // later.
        scrollListener = UserCarouselScrollListener(this).also {
            addOnScrollListener(it)
        }
    }

    fun setLocked(lock: Boolean) {
        adapter.setLocked(lock)
    }

    fun detachScrollListener() {
        removeOnScrollListener(scrollListener)
    }

    fun setUsers(users: List<CarouselUser>, selectedIndex: Int) {
        adapter.setUsers(users, selectedIndex)
    }

    fun updateUser(user: CarouselUser) {
        adapter.updateUser(user)
    }

    fun setConfiguring(value: Boolean) {
        adapter.setConfiguring(value)
    }
}
