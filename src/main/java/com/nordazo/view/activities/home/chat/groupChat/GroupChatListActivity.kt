/*
 * Sets up the group chat screen's toolbar: its title text and a back arrow that goes through
 * CommonUtils.backPress.
 */
package com.nordazo.view.activities.home.chat.groupChat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nordazo.R
import com.nordazo.controller.utils.CommonUtils
import com.nordazo.databinding.ActivityGroupChatListBinding

class GroupChatListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGroupChatListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title comes from a string resource, so it follows the device locale.
        binding.mToolbarText.text = getString(R.string.group_chat)
        binding.mBackImg.setOnClickListener { CommonUtils.backPress(this) }
    }
}
