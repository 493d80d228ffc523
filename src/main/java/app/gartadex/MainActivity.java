package app.gartadex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        criarCanais();
    }

    /**
     * Canais de notificação do Android 8+ (API 26).
     *
     * O SOM e a IMPORTÂNCIA de uma notificação ficam congelados no canal
     * quando ele é criado.
     *
     * Os sons vêm de res/raw (chamado e sirene).
     *
     * Canais criados: chamados / urgente / geral.
     */
    private void criarCanais() {
        // NotificationChannel exists only from API 26, so older versions get no channels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

        NotificationManager nm = getSystemService(NotificationManager.class);
        if (nm == null) return;

        // Atributos de áudio usados pelos sons dos canais.
        AudioAttributes atributosAudio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // Chamados normais: alta, um toque e vibração curta.
		NotificationChannel chamados = new NotificationChannel(
                "chamados", "Chamados", NotificationManager.IMPORTANCE_HIGH);
        chamados.setDescription("Chamados novos (ex.: transporte de pacientes)");
        chamados.setSound(som("chamado"), atributosAudio);
        chamados.enableVibration(true);
        // Values in ms, alternating wait and vibrate: no wait, 300 on, 120 off, 300 on, giving two
        // short pulses.
        chamados.setVibrationPattern(new long[]{0, 300, 120, 300});
        // Re-creating an existing id keeps its old sound, importance and vibration, so edits here
        // reach only fresh installs unless the id changes.
        nm.createNotificationChannel(chamados);

        // Chamados de emergência: som de sirene, vibração longa e ignora o "Não perturbe".
        NotificationChannel urgente = new NotificationChannel(
                "urgente", "Urgente", NotificationManager.IMPORTANCE_HIGH);
        urgente.setDescription("Chamados urgentes: toque de sirene");
        urgente.setSound(som("sirene"), atributosAudio);
        urgente.enableVibration(true);
        // Four 500 ms pulses separated by 100 ms pauses.
        urgente.setVibrationPattern(new long[]{0, 500, 100, 500, 100, 500, 100, 500});
        urgente.setBypassDnd(true);
        nm.createNotificationChannel(urgente);

        // Avisos gerais: importância padrão (sem som especial).
        NotificationChannel geral = new NotificationChannel(
                "geral", "Avisos", NotificationManager.IMPORTANCE_DEFAULT);
		geral.setDescription("Avisos do Gartadex");
        nm.createNotificationChannel(geral);
    }

    private Uri som(String nome) {
        // The name must match a res/raw file without its extension, as R.raw.chamado and
        // R.raw.sirene do; som("sirene") points at "/raw/sirene".
        return Uri.parse("android.resource://" + getPackageName() + "/raw/" + nome);
    }
}
