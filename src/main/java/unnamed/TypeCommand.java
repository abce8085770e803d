/*
 * Handles the FTP TYPE command by storing ASCII or BINARY as the session's data type and replying
 * with a status code.
 */
package unnamed;

import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.ftplet.DataType;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TypeCommand extends AbstractCommand
{

    public final Logger logger = LoggerFactory.getLogger(TypeCommand.class);

    public TypeCommand()
    {
    }

    @Override
    public final void execute(FtpIoSession ftpIoSession,
                          FtpServerContext request, FtpRequest commandInput)
    {
        // Session state is reset before parsing, even when the argument is later rejected.
        ftpIoSession.resetState();
        if(commandInput.hasArgument()) {
            DataType type;

            String arg = commandInput.getArgument();
            char c = arg.charAt(0);
            try {
                switch (c) {
                    case 'A':
                    case 'a':
                        type = DataType.ASCII;
                        break;

                    case 'I':
                    case 'i':
                        type = DataType.BINARY;
                        break;

                    default:
                        throw new IllegalArgumentException((new StringBuilder()).append("Unknown data type: ").append(c).toString());
                }

                // The attribute is set before the 200 reply, so the new type is in place when the
                // client sees success.
                ftpIoSession.setAttribute("org.apache.ftpserver.data-type", type);
                ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 200, "TYPE", null));
            } catch (IllegalArgumentException e) {
                logger.warn("Illegal type argument: {}", arg, e);
                ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 504, "TYPE", null));
                return;
            }
        } else
        {
            // A TYPE command with no argument gets 501.
            ftpIoSession.write(ResponseError.create(ftpIoSession, commandInput, request, 501, "TYPE", null));
        }
    }
}
