package net.caldalor.maksapp.activity.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * {@link AppCompatActivity} sınıfından türetilmiş boş sınıftır.
 */
public abstract class EmptyBaseActivity extends AppCompatActivity {
}
