/*
 * Hosts a single operation chosen by an Actions value. launch clears activities above the main
 * activity, then starts this one with the action and an optional bundle. onCreate builds the
 * operation from those extras and finishes when the action is missing or the operation's onCreate
 * returns false. Every activity result is forwarded to the operation, and a true reply finishes
 * the activity.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.talrivo.mobile.Core.Operations.DocTemplateOperation
import com.talrivo.mobile.Core.Operations.OperationInterface
import com.talrivo.mobile.Core.WindowManager

class MediatorActivity : AppCompatActivity() {
    /**
     * Each constant builds its own operation; adding an action means adding a constant that
     * overrides construct.
     */
    enum class Actions {
        DocTemplates {
            override fun construct(
                activity: AppCompatActivity,
                data: Bundle?,
                savedInstance: Bundle?
            ): OperationInterface {
                return DocTemplateOperation(activity, data, savedInstance)
            }
        },
        ;

        abstract fun construct(activity: AppCompatActivity, data: Bundle?, savedInstance: Bundle?): OperationInterface
    }

    companion object {

        const val MEDIATOR_ACTION_ATTR = "MediatorAction"
        const val MEDIATOR_BUNDLE_ATTR = "MediatorBundle"

        fun launch(activity: Activity, action: Actions, bundle: Bundle? = null) {
            WindowManager.clearTopMainActivity(activity)

            val intent = Intent(activity, MediatorActivity::class.java)
            // Enum constants are Serializable, so the action travels as a serializable extra and
            // onCreate reads it back with getSerializableExtra.
            intent.putExtra(MEDIATOR_ACTION_ATTR, action)
            if (bundle != null) {
                intent.putExtra(MEDIATOR_BUNDLE_ATTR, bundle)
            }

            activity.startActivity(intent)
        }
    }

    private var operation: OperationInterface? = null

    private fun getRetrieveParamsBundle(): Bundle? {
        return intent?.getBundleExtra(MEDIATOR_BUNDLE_ATTR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val action = intent?.getSerializableExtra(MEDIATOR_ACTION_ATTR) as? Actions
        // A missing or unrecognised action finishes the activity without building an operation.
        if (action == null) {
            finish()
        } else {
            val oi = action.construct(this, getRetrieveParamsBundle(), savedInstanceState)
            if (!oi.onCreate()) {
                finish()
            }
            // The operation is stored even when its onCreate returned false and finish was
            // requested.
            operation = oi
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no operation, or a false reply, the activity stays open for further results.
        if (operation?.onResult(requestCode, resultCode, data) == true) {
            finish()
        }
    }
}
