package com.meltatec.client.android.sdk.collection.collectors.elements

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Stack

class DFSViewEnumerator {
    fun getAllChildren(parent: View): List<View> {
        val allChildren: MutableList<View> = ArrayList()

        // Initialize a stack for DFS traversal
        val stack: Stack<View> = Stack<View>()
        // The parent itself is always the first entry in the result, even when it has no children.
        stack.push(parent)

        // Continue until stack is empty
        while (!stack.isEmpty()) {
            // Pop the top child
            val currentChild: View = stack.pop()
            // Add it to result
            allChildren.add(currentChild)
            // Check if it's viewgroup, if so iterate over children
            if (currentChild is ViewGroup) {
                val currentGroup = currentChild
                val childrenCount = currentGroup.childCount
                // Children are pushed in index order, so they are popped last-first and each
                // subtree is fully visited before its earlier siblings.
                for (i in 0..<childrenCount) {
                    // Null children are skipped so pop never yields null.
                    if (currentGroup.getChildAt(i) != null) {
                        // Push them to the stack
                        stack.push(currentGroup.getChildAt(i))
                    }
                }
            }
        }
        return allChildren
    }
}
