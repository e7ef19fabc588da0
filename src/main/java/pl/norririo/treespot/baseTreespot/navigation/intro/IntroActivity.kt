package pl.norririo.treespot.baseTreespot.navigation.intro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.treespot.baseTreespot.databinding.ActivityIntroBinding
import pl.norririo.treespot.baseTreespot.navigation.AppActivity

/**
 * The first screen after the splash: it hands the code and title it was started with on to
 * AppActivity.
 */
class IntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityIntroBinding.inflate(layoutInflater).root)
        startActivity(Intent(this, AppActivity::class.java).apply { intent.extras?.let(::putExtras) })
        overridePendingTransition(0, 0)
        finish()
    }
}
