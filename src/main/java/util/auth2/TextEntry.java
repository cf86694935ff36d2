package util.auth2;

import androidx.annotation.NonNull;

/** Class which encapsulates the raw text fields. */
public final class TextEntry extends ClientInfo {
   /** Encapsulate the parsed text entry information.
    *
    * @param txt The read string.
    */
   public TextEntry(@NonNull final String cid, @NonNull final String csid,
                    @NonNull final String txt) {
      super(csid, cid);
      text = txt;
   }

   final private String text;

   public final String getText(){ return text;}
}
