/*
 * FTP reply carrying a numeric code and localized text. create passes its session, request and
 * server-context arguments, along with the code and the two strings, to
 * FtpReplyTranslator.translateMessage, then wraps the translated text with the same code.
 */
package unnamed;

import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpReplyTranslator;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.impl.LocalizedFtpReply;

public class ResponseError extends LocalizedFtpReply {
    public static ResponseError create(FtpIoSession request, FtpRequest response, FtpServerContext connection, int code, String message, String body) {
        String errorMessage = FtpReplyTranslator.translateMessage(request, response, connection, code, message, body);
        return new ResponseError(code, errorMessage);
    }

    public ResponseError(int code, String message) {
        super(code, message);
    }
}
