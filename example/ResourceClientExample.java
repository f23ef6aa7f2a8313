/*
 * Example: asks the audio server and the resource server for the audio of a text, through
 * ResourceServiceClient, and prints what came back. Start the stand-in server first (README).
 */
import java.util.HashMap;
import java.util.Map;

import com.fenvovel.audio.client.AudioParameter;
import com.fenvovel.audio.client.AudioStatus;
import com.fenvovel.audio.client.ResourceServiceClient;
import com.fenvovel.resource.data.AudioMessage;
import com.fenvovel.resource.data.TtsItem;
import com.fenvovel.resource.protocol.NamedAudioRequest;
import com.fenvovel.resource.protocol.NamedAudioResponse;

/**
 * Joins the command-line arguments into one text and asks for its audio in two ways, printing each
 * result. getAudio gets an AudioParameter carrying only that text and returns a status code plus
 * optional bytes. getNamedAudios gets a request holding one TtsItem whose values map the text
 * under KEY_MISC, and returns a success flag, an error code and audio messages.
 */
public class ResourceClientExample {
    public static void main(String[] args) {
        StringBuffer text = new StringBuffer();
        for (String arg : args) {
            // Spaces go only between arguments, so "Main" "Street" gives "Main Street". No
            // arguments gives an empty text.
            text.append(text.length() == 0 ? "" : " ").append(arg);
        }
        ResourceServiceClient client = new ResourceServiceClient();

        AudioStatus status = client.getAudio(new AudioParameter(null, text.toString(), null, null, null, null));
        // The body is printed only when getData is non-null, decoded with the platform's default
        // charset.
        System.out.println("getAudio status=" + status.getStatusCode()
                + (status.getData() == null ? "" : " audio=" + new String(status.getData())));

        Map<Integer, String> values = new HashMap<Integer, String>();
        values.put(TtsItem.KEY_MISC, text.toString());
        NamedAudioResponse response = client.getNamedAudios(new NamedAudioRequest((byte) 0,
                new TtsItem[] { new TtsItem(0, true, values) }, "amr", "en_US", "en_US"));
        // The error code is printed only when the call failed.
        System.out.println("getNamedAudios successful=" + response.wasSuccessful()
                + (response.wasSuccessful() ? "" : " errorCode=" + response.getErrorCode()));
        // Without this null check, a response with no audio array would throw in the loop.
        if (response.getAudios() != null) {
            for (AudioMessage audio : response.getAudios()) {
                System.out.println("audio=" + new String(audio.getResourceInfo().getData()));
            }
        }
    }
}
