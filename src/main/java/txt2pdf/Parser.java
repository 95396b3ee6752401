/*
 * Turns a tag-based markup, fed one character at a time, into a PDF built with iText. inputTag is
 * a small state machine that gathers a tag name, attribute names and quoted values into shared
 * buffers. On '>' it hands them to analyzeTag, which reads the tag according to which section
 * (head, style or page) is open inside the peml root element. Style tags register named colour,
 * line and font styles in lists. Page tags later look those styles up by id when they draw paths,
 * text, paragraphs and images. openDocument must run before any character is fed and closeDocument
 * after the root closes; a tag whose handling returns 2 resets all parser state.
 */
package txt2pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Return codes differ between methods. inputTag gives 0 while parsing continues, 1 once the
 * closing peml tag has been read and 2 on any error. openDocument and closeDocument give 1 for
 * success and 2 for failure. One instance holds all parse state, so it handles one character
 * stream at a time.
 */
public class Parser{
    /**
     * Receives metadata, page size, margins and flowing paragraphs. It is created once in the
     * constructor and never replaced.
     */
    private Document doc;
    /**
     * Bound to doc in openDocument and null before that, so newPage and closeDocument depend on
     * openDocument having succeeded.
     */
    private PdfWriter pw;
    /**
     * Direct content layer used for all absolute drawing: paths, text objects, images, colours,
     * line styles and opacity states.
     */
    private PdfContentByte pcb;
    /**
     * Holds the image most recently placed; each image tag replaces it.
     */
    private Image image_buffer;
    /**
     * Font used by p paragraphs. newPage sets it to the default, and setFontStyle replaces it for
     * both p and text tags.
     */
    private Font font_buffer;
    /**
     * Name of the tag just read, without '<', '/' or attributes.
     */
    private String tag_buffer;
    /**
     * Attribute names of the current tag in the order they appear. Only the first attr_count slots
     * belong to the current tag, and the ten slots bound how many attributes one tag can carry.
     */
    private String[] attr_buffer;
    /**
     * Parallel to attr_buffer: param_buffer[i] holds the value given for attr_buffer[i].
     */
    private String[] param_buffer;
    /**
     * Scratch text for the token being read (tag name, attribute name or value). It is emptied
     * each time a token is stored.
     */
    private StringBuffer string_buffer;
    /**
     * Body text between an opening and closing p, text, title, subject, keywords, author or
     * creator tag. Characters go into it only while input_flag is set.
     */
    private StringBuffer input_string_buffer;
    /**
     * Named styles registered by style-section tags and searched by id. Lookups stop at the first
     * matching entry, so when an id is registered twice the later entry is never used.
     */
    private ArrayList<LineStyle> line_style_list;
    private ArrayList<ColorStyle> color_style_list;
    private ArrayList<FontStyle> font_style_list;
    /**
     * Count of attributes stored for the current tag. It resets to zero at each '<' and grows only
     * when a value's closing quote is read.
     */
    private int attr_count;
    /**
     * Multiplier that turns user lengths into PDF points; it is 1 after a reset. It is applied to
     * coordinates, sizes, margins, radii and dash lengths, but not to angles, opacity, miter limit
     * or font size.
     */
    private float scale;
    /**
     * Height of the current page in points, read in newPage. y values count down from the top edge
     * by being subtracted from it.
     */
    private float page_height;
    /**
     * Lexer states: at most one of tag_flag, attr_flag and param_flag is true, and when all three
     * are false the lexer is outside any tag.
     */
    private boolean tag_flag;
    /**
     * Set by a '/' read in tag-name state, marking the tag as a closing one.
     */
    private boolean tag_end_flag;
    private boolean attr_flag;
    private boolean param_flag;
    /**
     * True between the opening and closing peml tags; only then are head, style and page accepted.
     */
    private boolean peml_flag;
    /**
     * Section flags. Only one can be set at a time, because each is set only from the top level of
     * peml and cleared when its own section tag is read again.
     */
    private boolean head_flag;
    private boolean style_flag;
    private boolean page_flag;
    /**
     * True while the body of a text-bearing element is being captured into input_string_buffer.
     */
    private boolean input_flag;
    /**
     * Creates the Document and the two ten-slot attribute arrays; resetFlag supplies the rest of
     * the start state. No PDF output is bound until openDocument is called.
     */
    public Parser(){
        doc=new Document();
        attr_buffer=new String[10];
        param_buffer=new String[10];
        line_style_list=new ArrayList<LineStyle>();
        color_style_list=new ArrayList<ColorStyle>();
        font_style_list=new ArrayList<FontStyle>();
        resetFlag();
    }
    /**
     * Binds a writer to the stream, opens the document and fetches the direct content. It must
     * succeed before inputTag reaches a page tag or any drawing tag, since those use pw and pcb.
     * Any exception gives 2 and can leave pw or pcb unset.
     */
    public int openDocument(FileOutputStream fos){
        int return_value=1;
        try{
            // pcb can only be fetched after the writer exists, so getInstance comes first.
            pw= PdfWriter.getInstance(doc, fos);
            doc.open();
            pcb=pw.getDirectContent();
        }catch(Exception e){
            return_value=2;
        }
        return return_value;
    }
    /**
     * Closes the document and then the writer, which finishes the PDF on the stream. On an
     * exception the parse flags and style lists are reset and 2 is returned.
     */
    public int closeDocument(){
        int return_value=1;
        try{
            doc.close();
            pw.close();
        }catch(Exception e){
            resetFlag();
            return_value=2;
        }
        return return_value;
    }
    /**
     * Feeds one character to the lexer. Example: for <rect x="1"> the name rect is stored at the
     * space and x is stored at '='. The opening quote is skipped because the value is still empty,
     * 1 is collected and stored at the closing quote, and '>' calls analyzeTag. A result of 2
     * resets all state, including every registered style.
     */
    public int inputTag(char ch){
        int return_value=0;
        // Value state. A quote read while the buffer is empty counts as the opening quote and is
        // dropped, and the next quote stores the value. So values must be non-empty and cannot
        // contain a quote character.
        if(param_flag){ //param
            if(ch=='"'){
                if(string_buffer.length()>0){
                    param_buffer[attr_count]=string_buffer.toString();
                    string_buffer=new StringBuffer("");
                    // After a value the lexer goes back to tag state, not attribute state. The
                    // next space then starts another attribute and the next '>' ends the tag.
                    tag_flag=true;
                    attr_flag=false;
                    param_flag=false;
                    attr_count++;
                }
            }else{
                string_buffer.append(ch);
            }
        }else if(attr_flag){    //attr
            if(ch=='='){
                attr_buffer[attr_count]=string_buffer.toString();
                string_buffer=new StringBuffer("");
                tag_flag=false;
                attr_flag=false;
                param_flag=true;
            }else{
                string_buffer.append(ch);
            }
        }else if(tag_flag){ //tag
            if(ch=='>'){
                if(string_buffer.length()>0){
                    tag_buffer=string_buffer.toString();
                    string_buffer=new StringBuffer("");
                }
                // All three lexer states are cleared before analyzeTag runs, so the next character
                // is read as body text or as a new '<'.
                tag_flag=false;
                attr_flag=false;
                param_flag=false;
                // analyzeTag may change section flags and input_flag, which decide how the
                // following characters are treated.
                return_value=analyzeTag();
                if(return_value==2){
                    resetFlag();
                }
            }else if(ch==' '){
                if(string_buffer.length()>0){
                    tag_buffer=string_buffer.toString();
                    string_buffer=new StringBuffer("");
                }
                tag_flag=false;
                attr_flag=true;
                param_flag=false;
            }else if(ch=='/'){
                tag_end_flag=true;
            }else{
                string_buffer.append(ch);
            }
        }else{
            // A '<' opens a tag from any text position. attr_count resets, but the name and value
            // arrays keep their old entries beyond it.
            if(ch=='<'){
                string_buffer=new StringBuffer("");
                attr_count=0;
                tag_flag=true;
                tag_end_flag=false;
                attr_flag=false;
                param_flag=false;
            }else{
                // Body text is captured as is, newlines and spaces included. Characters outside
                // any such body, like whitespace between tags, are dropped.
                if(input_flag){
                    input_string_buffer.append(ch);
                }
            }
        }
        return return_value;
    }
    /**
     * Interprets tag_buffer and its attributes, checking the open section in the order page, head,
     * style, then the top level of peml; before peml only an opening peml is accepted. Attributes
     * are matched by name in any order, unknown names are ignored and a repeated name keeps its
     * last value. An unparsable or out-of-range value sets 2, but the loop keeps going, so later
     * steps of the same tag can still run.
     */
    private int analyzeTag(){
        int return_value=0;
        printTag();
        if(peml_flag){
            // Page section: path, text, image and paragraph tags that write to pcb or doc. Lengths
            // are multiplied by scale, and y values are subtracted from page_height so they count
            // downward from the top edge.
            if(page_flag){
                //page
                if("page".equals(tag_buffer)){
                    page_flag=false;
                    if(!tag_end_flag){
                        return_value=2;
                    }
                }else if("scale".equals(tag_buffer)){
                    if(!tag_end_flag){
                        if("value".equals(attr_buffer[0])){
                            if("pt".equals(param_buffer[0])){
                                scale=Constants.SCALE[0];
                            }else if("inch".equals(param_buffer[0])){
                                scale=Constants.SCALE[1];
                            }else if("mm".equals(param_buffer[0])){
                                scale=Constants.SCALE[2];
                            }else{
                                try{
                                    scale=Float.parseFloat(param_buffer[0]);
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("stroke".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean close_flag=false, id1_flag=false, id2_flag=false;
                        String id1="", id2="";
                        String name;
                        // The loop only collects values; the styles and the paint operator are
                        // applied once, after all attributes are read.
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("close".equals(name)){
                                //close:byte
                                try{
                                    byte close=Byte.parseByte(param_buffer[i]);
                                    if(close==1) close_flag=true;
                                    else close_flag=false;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("id1".equals(name)){
                                //id:string
                                id1=param_buffer[i];
                                id1_flag=true;
                            }else if("id2".equals(name)){
                                //id:string
                                id2=param_buffer[i];
                                id2_flag=true;
                            }
                        }
                        // The path is still stroked when the colour id is unknown; in that case
                        // only the return value changes.
                        if(id1_flag && setColorStyle(id1,false)==2) return_value=2;
                        if(id2_flag) setLineStyle(id2);
                        if(close_flag) pcb.closePathStroke();
                        else pcb.stroke();
                    }else{
                        return_value=2;
                    }
                }else if("fill".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean id_flag=false, mode_flag=false;
                        String id="";
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("id".equals(name)){
                                //id:string
                                id=param_buffer[i];
                                id_flag=true;
                            }else if("mode".equals(name)){
                                //mode:byte
                                try{
                                    byte mode=Byte.parseByte(param_buffer[i]);
                                    if(mode==1) mode_flag=true;
                                    else mode_flag=false;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(id_flag && setColorStyle(id,true)==2) return_value=2;
                        if(mode_flag) pcb.eoFill();
                        else pcb.fill();
                    }else{
                        return_value=2;
                    }
                }else if("fillstroke".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean id1_flag=false, id2_flag=false, id3_flag=false, close_flag=false, mode_flag=false;
                        String id1="", id2="", id3="";
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("close".equals(name)){
                                //close:byte
                                try{
                                    byte close=Byte.parseByte(param_buffer[i]);
                                    if(close==1) close_flag=true;
                                    else close_flag=false;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("mode".equals(name)){
                                //mode:byte
                                try{
                                    byte mode=Byte.parseByte(param_buffer[i]);
                                    if(mode==1) mode_flag=true;
                                    else mode_flag=false;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("id1".equals(name)){
                                //id:string
                                id1=param_buffer[i];
                                id1_flag=true;
                            }else if("id2".equals(name)){
                                //id:string
                                id2=param_buffer[i];
                                id2_flag=true;
                            }else if("id3".equals(name)){
                                //id:string
                                id3=param_buffer[i];
                                id3_flag=true;
                            }
                        }
                        if(id1_flag && setColorStyle(id1,true)==2) return_value=2;
                        if(id2_flag && setColorStyle(id2,false)==2) return_value=2;
                        if(id3_flag) setLineStyle(id3);
                        // Both flags are read after the loop, so the order of the close and mode
                        // attributes does not matter.
                        if(close_flag){
                            if(mode_flag) pcb.closePathEoFillStroke();
                            else pcb.closePathFillStroke();
                        }else{
                            if(mode_flag) pcb.eoFillStroke();
                            else pcb.fillStroke();
                        }
                    }else{
                        return_value=2;
                    }
                }else if("p".equals(tag_buffer)){
                    if(input_flag){
                        //body
                        if(tag_end_flag){
                            // The paragraph goes through doc, not pcb, so it is placed by the
                            // document's flow below earlier paragraphs rather than at fixed
                            // coordinates.
                            return_value=showParagraph(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            boolean id_flag=false;
                            String id="";
                            String name;
                            for(int i=0; i<attr_count; i++){
                                name=attr_buffer[i];
                                if("id".equals(name)){
                                    //id:string
                                    id=param_buffer[i];
                                    id_flag=true;
                                }
                            }
                            // Without id the paragraph uses whatever font_buffer holds: the
                            // newPage default or the font most recently set by a p or text tag.
                            if(id_flag) setFontStyle(id);
                            // Capture starts fresh, so text read before this tag never leaks into
                            // the paragraph.
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else if("text".equals(tag_buffer)){
                    if(input_flag){
                        //body
                        if(tag_end_flag){
                            input_flag=false;
                            System.out.println("a");
                            // showText uses the font currently set on pcb. newPage has already set
                            // a default, so a text tag without id1 still has a font.
                            pcb.showText(input_string_buffer.toString());
                            System.out.println("b");
                            pcb.endText();
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            boolean x_flag=false, y_flag=false, id1_flag=false, id2_flag=false;
                            float x=0,y=0;
                            String id1="", id2="";
                            String name;
                            for(int i=0; i<attr_count; i++){
                                name=attr_buffer[i];
                                if("x".equals(name)){
                                    //x:float
                                    try{
                                        x=Float.parseFloat(param_buffer[i])*scale;
                                        x_flag=true;
                                    }catch(NumberFormatException e){
                                        return_value=2;
                                    }
                                }else if("y".equals(name)){
                                    //y:float
                                    try{
                                        // Example: with page_height 800 and scale 2, y="50" gives
                                        // 800 - 100 = 700, which is 100 points below the top edge.
                                        y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                        y_flag=true;
                                    }catch(NumberFormatException e){
                                        return_value=2;
                                    }
                                }else if("id1".equals(name)){
                                    //id:string
                                    id1=param_buffer[i];
                                    id1_flag=true;
                                }else if("id2".equals(name)){
                                    //id:string
                                    id2=param_buffer[i];
                                    id2_flag=true;
                                }
                            }
                            if(x_flag && y_flag){
                                // The text matrix can only be set inside a text object, so
                                // beginText comes first; the closing tag's endText balances it.
                                pcb.beginText();
                                pcb.setTextMatrix(x,y);
                                if(id1_flag) setFontStyle(id1);
                                if(id2_flag && setColorStyle(id2,true)==2) return_value=2;
                                input_string_buffer=new StringBuffer("");
                                input_flag=true;
                            }else{
                                return_value=2;
                            }
                        }else{
                            return_value=2;
                        }
                    }
                }else if("image".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean file_flag=false, x_flag=false, y_flag=false, w_flag=false, h_flag=false;
                        float x=0, y=0, w=0, h=0;
                        String file="";
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("file".equals(name)){
                                //file:string
                                file=param_buffer[i];
                                file_flag=true;
                            }else if("x".equals(name)){
                                //x:float
                                try{
                                    x=Float.parseFloat(param_buffer[i])*scale;
                                    x_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("w".equals(name)){
                                //w:float
                                try{
                                    w=Float.parseFloat(param_buffer[i])*scale;
                                    w_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("h".equals(name)){
                                //h:float
                                try{
                                    h=Float.parseFloat(param_buffer[i])*scale;
                                    h_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        // file, x and y are all required. Errors while loading or adding the image
                        // are caught and reported as 2.
                        if(file_flag && x_flag && y_flag){
                            try{
                                image_buffer=Image.getInstance(file);
                                image_buffer.setAbsolutePosition(x,y);
                                if(w_flag && h_flag) image_buffer.scaleAbsolute(w,h);
                                pcb.addImage(image_buffer);
                            }catch(Exception e){
                                return_value=2;
                            }
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("arc".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x1_flag=false, y1_flag=false, x2_flag=false, y2_flag=false, start_flag=false, extent_flag=false;
                        float x1=0, y1=0, x2=0, y2=0, start=0, extent=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x1".equals(name)){
                                //x1:float
                                try{
                                    x1=Float.parseFloat(param_buffer[i])*scale;
                                    x1_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y1".equals(name)){
                                //y1:float
                                try{
                                    y1=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y1_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("x2".equals(name)){
                                //x2:float
                                try{
                                    x2=Float.parseFloat(param_buffer[i])*scale;
                                    x2_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y2".equals(name)){
                                //y2:float
                                try{
                                    y2=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y2_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("start".equals(name)){
                                //start:float
                                try{
                                    start=Float.parseFloat(param_buffer[i]);
                                    start_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("extent".equals(name)){
                                //extent:float
                                try{
                                    extent=Float.parseFloat(param_buffer[i]);
                                    extent_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        // If any of the six is missing or unparsable, nothing is added.
                        if(x1_flag && y1_flag && x2_flag && y2_flag && start_flag && extent_flag){
                            pcb.arc(x1,y1,x2,y2,start,extent);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("circle".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x_flag=false, y_flag=false, r_flag=false;
                        float x=0, y=0, r=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x".equals(name)){
                                //x:float
                                try{
                                    x=Float.parseFloat(param_buffer[i])*scale;
                                    x_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("r".equals(name)){
                                //r:float
                                try{
                                    r=Float.parseFloat(param_buffer[i])*scale;
                                    r_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(x_flag && y_flag && r_flag){
                            pcb.circle(x,y,r);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("ellipse".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x1_flag=false, y1_flag=false, x2_flag=false, y2_flag=false;
                        float x1=0, y1=0, x2=0, y2=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x1".equals(name)){
                                //x1:float
                                try{
                                    x1=Float.parseFloat(param_buffer[i])*scale;
                                    x1_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y1".equals(name)){
                                //y1:float
                                try{
                                    y1=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y1_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("x2".equals(name)){
                                //x2:float
                                try{
                                    x2=Float.parseFloat(param_buffer[i])*scale;
                                    x2_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y2".equals(name)){
                                //y2:float
                                try{
                                    y2=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y2_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(x1_flag && y1_flag && x2_flag && y2_flag){
                            pcb.ellipse(x1,y1,x2,y2);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("line".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x_flag=false, y_flag=false, x0_flag=false, y0_flag=false;
                        float x=0, y=0, x0=0, y0=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x".equals(name)){
                                //x:float
                                try{
                                    x=Float.parseFloat(param_buffer[i])*scale;
                                    x_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("x0".equals(name)){
                                //x0:float
                                try{
                                    x0=Float.parseFloat(param_buffer[i])*scale;
                                    x0_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y0".equals(name)){
                                //y0:float
                                try{
                                    y0=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y0_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(x_flag && y_flag){
                            if(x0_flag && y0_flag){
                                pcb.moveTo(x0,y0);
                                pcb.lineTo(x,y);
                            }else{
                                pcb.lineTo(x,y);
                            }
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("move".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x_flag=false, y_flag=false;
                        float x=0, y=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x".equals(name)){
                                //x:float
                                try{
                                    x=Float.parseFloat(param_buffer[i])*scale;
                                    x_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(x_flag && y_flag){
                            pcb.moveTo(x,y);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("rect".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean x_flag=false, y_flag=false, w_flag=false, h_flag=false, r_flag=false;
                        float x=0, y=0, w=0, h=0, r=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("x".equals(name)){
                                //x:float
                                try{
                                    x=Float.parseFloat(param_buffer[i])*scale;
                                    x_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    y=page_height-Float.parseFloat(param_buffer[i])*scale;
                                    y_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("w".equals(name)){
                                //w:float
                                try{
                                    w=Float.parseFloat(param_buffer[i])*scale;
                                    w_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("h".equals(name)){
                                //h:float
                                try{
                                    h=Float.parseFloat(param_buffer[i])*scale;
                                    h_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("r".equals(name)){
                                //r:float
                                try{
                                    r=Float.parseFloat(param_buffer[i])*scale;
                                    r_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(x_flag && y_flag && w_flag && h_flag){
                            if(r_flag) pcb.roundRectangle(x,y,w,h,r);
                            else pcb.rectangle(x,y,w,h);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else{
                    return_value=2;
                }
            }else if(head_flag){
                //head
                if("head".equals(tag_buffer)){
                    // Either <head> or </head> ends the section, but the opening form returns 2.
                    head_flag=false;
                    if(!tag_end_flag){
                        return_value=2;
                    }
                }else if("title".equals(tag_buffer)){
                    if(input_flag){
                        if(tag_end_flag){
                            doc.addTitle(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else if("subject".equals(tag_buffer)){
                    if(input_flag){
                        if(tag_end_flag){
                            doc.addSubject(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else if("keywords".equals(tag_buffer)){
                    if(input_flag){
                        if(tag_end_flag){
                            doc.addKeywords(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else if("author".equals(tag_buffer)){
                    if(input_flag){
                        if(tag_end_flag){
                            doc.addAuthor(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else if("creator".equals(tag_buffer)){
                    if(input_flag){
                        if(tag_end_flag){
                            doc.addCreator(input_string_buffer.toString());
                            input_flag=false;
                        }else{
                            return_value=2;
                        }
                    }else{
                        if(!tag_end_flag){
                            input_string_buffer=new StringBuffer("");
                            input_flag=true;
                        }else{
                            return_value=2;
                        }
                    }
                }else{
                    return_value=2;
                }
            }else if(style_flag){
                //style
                if("style".equals(tag_buffer)){
                    // Either form of the style tag ends the section; only the closing form returns
                    // 0.
                    style_flag=false;
                    if(!tag_end_flag){
                        return_value=2;
                    }
                }else if("scale".equals(tag_buffer)){
                    if(!tag_end_flag){
                        if("value".equals(attr_buffer[0])){
                            if("pt".equals(param_buffer[0])){
                                scale=Constants.SCALE[0];
                            }else if("inch".equals(param_buffer[0])){
                                scale=Constants.SCALE[1];
                            }else if("mm".equals(param_buffer[0])){
                                scale=Constants.SCALE[2];
                            }else{
                                try{
                                    scale=Float.parseFloat(param_buffer[0]);
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }else{
                            return_value=2;
                    }
                }else{
                    return_value=2;
                }
                }else if("margin".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean left_flag=false, right_flag=false, top_flag=false, bottom_flag=false, all_flag=false;
                        float left=0, right=0, top=0, bottom=0, all=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("left".equals(name)){
                                //left:float
                                try{
                                    left=Float.parseFloat(param_buffer[i])*scale;
                                    left_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("right".equals(name)){
                                //right:float
                                try{
                                    right=Float.parseFloat(param_buffer[i])*scale;
                                    right_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("top".equals(name)){
                                //top:float
                                try{
                                    top=Float.parseFloat(param_buffer[i])*scale;
                                    top_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("bottom".equals(name)){
                                //bottom:float
                                try{
                                    bottom=Float.parseFloat(param_buffer[i])*scale;
                                    bottom_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("all".equals(name)){
                                //all:float
                                try{
                                    all=Float.parseFloat(param_buffer[i])*scale;
                                    all_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(all_flag){
                            doc.setMargins(all,all,all,all);
                        }else if(left_flag && right_flag && top_flag && bottom_flag){
                            doc.setMargins(left,right,top,bottom);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("pagesize".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean id_flag=false, rotate_flag=false, w_flag=false, h_flag=false;
                        byte id=0, rotate=0;
                        float w=0, h=0;
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("id".equals(name)){
                                //id:byte
                                try{
                                    id=Byte.parseByte(param_buffer[i]);
                                    if(id>=0 && id<=59) id_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("rotate".equals(name)){
                                //rotate:byte
                                try{
                                    rotate=Byte.parseByte(param_buffer[i]);
                                    rotate_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("w".equals(name)){
                                //w:float
                                try{
                                    w=Float.parseFloat(param_buffer[i])*scale;
                                    w_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("h".equals(name)){
                                //h:float
                                try{
                                    h=Float.parseFloat(param_buffer[i])*scale;
                                    h_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        if(id_flag){
                            if(rotate_flag && rotate==1){
                                // The size is stored on doc and used by the next page tag, whose
                                // newPage then reads page_height from it.
                                doc.setPageSize(Constants.PAGE_SIZE[id].rotate());
                            }else{
                                doc.setPageSize(Constants.PAGE_SIZE[id]);
                            }
                        }else if(w_flag && h_flag){
                            Rectangle rect=new Rectangle(0,0,w,h);
                            if(rotate_flag && rotate==1) doc.setPageSize(rect.rotate());
                            else doc.setPageSize(rect);
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("color".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean id_flag=false, mode_flag=false, v1_flag=false, v2_flag=false, v3_flag=false, v4_flag=false, color_flag=false;
                        byte mode=0;
                        float opacity=1;
                        // r, c and gray all write v1, g and m write v2, and b and y write v3. The
                        // mode alone decides how the slots are read, so the checks below only ask
                        // whether the slots needed by that mode were set.
                        float v1=0, v2=0, v3=0, v4=1;
                        BaseColor color=null;
                        String id="";
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("id".equals(name)){
                                //id:string
                                id=param_buffer[i];
                                id_flag=true;
                            }else if("mode".equals(name)){
                                //mode:byte
                                try{
                                    mode=Byte.parseByte(param_buffer[i]);
                                    if(mode>=0 && mode<=3) mode_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("opacity".equals(name)){
                                //opacity:float
                                try{
                                    opacity=Float.parseFloat(param_buffer[i]);
                                    // An out-of-range opacity marks the tag as failed, but the
                                    // value is not reset.
                                    if(opacity<0 || opacity>1) return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("value".equals(name)){
                                //value:byte
                                try{
                                    byte value=Byte.parseByte(param_buffer[i]);
                                    if(value>=0 && value<=12){
                                        color=Constants.BASE_COLOR[value];
                                        color_flag=true;
                                    }else{
                                        return_value=2;
                                    }
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("r".equals(name)){
                                //r:float
                                try{
                                    v1=Float.parseFloat(param_buffer[i]);
                                    if(v1>=0 && v1<=1) v1_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("g".equals(name)){
                                //g:float
                                try{
                                    v2=Float.parseFloat(param_buffer[i]);
                                    if(v2>=0 && v2<=1) v2_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("b".equals(name)){
                                //b:float
                                try{
                                    v3=Float.parseFloat(param_buffer[i]);
                                    if(v3>=0 && v3<=1) v3_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("c".equals(name)){
                                //c:float
                                try{
                                    v1=Float.parseFloat(param_buffer[i]);
                                    if(v1>=0 && v1<=1) v1_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("m".equals(name)){
                                //m:float
                                try{
                                    v2=Float.parseFloat(param_buffer[i]);
                                    if(v2>=0 && v2<=1) v2_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("y".equals(name)){
                                //y:float
                                try{
                                    v3=Float.parseFloat(param_buffer[i]);
                                    if(v3>=0 && v3<=1) v3_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("k".equals(name)){
                                //k:float
                                try{
                                    v4=Float.parseFloat(param_buffer[i]);
                                    if(v4>=0 && v4<=1) v4_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("gray".equals(name)){
                                //gray:float
                                try{
                                    v1=Float.parseFloat(param_buffer[i]);
                                    if(v1>=0 && v1<=1) v1_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }
                        }
                        // id and mode are required. opacity defaults to 1 when it is absent.
                        if(id_flag && mode_flag){
                            if(mode==0){
                                if(color_flag) color_style_list.add(new ColorStyle(id,opacity,color));
                                else return_value=2;
                            }else if(mode==1){
                                if(v1_flag && v2_flag && v3_flag) color_style_list.add(new ColorStyle(id,opacity,v1,v2,v3));
                                else return_value=2;
                            }else if(mode==2){
                                if(v1_flag && v2_flag && v3_flag && v4_flag) color_style_list.add(new ColorStyle(id,opacity,v1,v2,v3,v4));
                                else return_value=2;
                            }else if(mode==3){
                                if(v1_flag) color_style_list.add(new ColorStyle(id,opacity,v1));
                                else return_value=2;
                            }else{
                                return_value=2;
                            }
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("linestyle".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean cap_flag=false, join_flag=false, interval_flag=false, length_flag=false, limit_flag=false, phase_flag=false, w_flag=false, id_flag=false;
                        byte cap=0, join=0;
                        float interval=0, length=0, limit=8, phase=0, w=1;
                        String id="";
                        String name;
                        for(int i=0; i<attr_count; i++){
                            name=attr_buffer[i];
                            if("cap".equals(name)){
                                //cap:byte
                                try{
                                    cap=Byte.parseByte(param_buffer[i]);
                                    if(cap>=0 && cap<=2) cap_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("join".equals(name)){
                                //join:byte
                                try{
                                    join=Byte.parseByte(param_buffer[i]);
                                    if(join>=0 && join<=2) join_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("interval".equals(name)){
                                //interval:float
                                try{
                                    interval=Float.parseFloat(param_buffer[i])*scale;
                                    interval_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("length".equals(name)){
                                //length:float
                                try{
                                    length=Float.parseFloat(param_buffer[i])*scale;
                                    length_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("limit".equals(name)){
                                //limit:float
                                try{
                                    limit=Float.parseFloat(param_buffer[i]);
                                    limit_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("phase".equals(name)){
                                //phase:float
                                try{
                                    phase=Float.parseFloat(param_buffer[i])*scale;
                                    phase_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("w".equals(name)){
                                //w:float
                                try{
                                    w=Float.parseFloat(param_buffer[i])*scale;
                                    w_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("id".equals(name)){
                                //id:string
                                id=param_buffer[i];
                                id_flag=true;
                            }
                        }
                        if(id_flag){
                            // The style is added even if some attribute failed to parse, because
                            // that failure only sets the return value.
                            line_style_list.add(new LineStyle(id,cap,join,interval,length,limit,phase,w,cap_flag,join_flag,interval_flag,length_flag,limit_flag,phase_flag,w_flag));
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else if("font".equals(tag_buffer)){
                    if(!tag_end_flag){
                        boolean encoding_flag=false, name_flag=false, size_flag=false, id_flag=false;
                        byte encoding=0, name=0;
                        float size=18;
                        String id="";
                        String param_name;
                        for(int i=0; i<attr_count; i++){
                            param_name=attr_buffer[i];
                            if("encoding".equals(param_name)){
                                //encoding:byte
                                try{
                                    encoding=Byte.parseByte(param_buffer[i]);
                                    if(encoding>=0 && encoding<=13) encoding_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("name".equals(param_name)){
                                //name:byte
                                try{
                                    name=Byte.parseByte(param_buffer[i]);
                                    if(name>=0 && name<=20) name_flag=true;
                                    else return_value=2;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("size".equals(param_name)){
                                try{
                                    size=Float.parseFloat(param_buffer[i]);
                                    size_flag=true;
                                }catch(NumberFormatException e){
                                    return_value=2;
                                }
                            }else if("id".equals(param_name)){
                                //id:string
                                id=param_buffer[i];
                                id_flag=true;
                            }
                        }
                        if(id_flag && encoding_flag && name_flag && size_flag){
                            // The font itself is created only when the style is used, so a bad
                            // name and encoding pair surfaces in setFontStyle, not here.
                            font_style_list.add(new FontStyle(id,encoding,name,size));
                        }else{
                            return_value=2;
                        }
                    }else{
                        return_value=2;
                    }
                }else{
                    return_value=2;
                }
            }else if("peml".equals(tag_buffer)){
                peml_flag=false;
                if(tag_end_flag){
                    return_value=1;
                }else{
                    return_value=2;
                }
            }else if(!tag_end_flag && "head".equals(tag_buffer)){
                head_flag=true;
            }else if(!tag_end_flag && "style".equals(tag_buffer)){
                style_flag=true;
            }else if(!tag_end_flag && "page".equals(tag_buffer)){
                // Each page tag starts a new PDF page at the current page size before any drawing
                // inside it.
                page_flag=true;
                newPage();
            }else{
                return_value=2;
            }
        }else{
            // Before the root element, the only valid tag is an opening peml; any other tag
            // returns 2.
            if(!peml_flag && !tag_end_flag && "peml".equals(tag_buffer)){
                peml_flag=true;
            }else{
                return_value=2;
            }
        }
        return return_value;
    }
    /**
     * Writes the tag to standard output, prefixed by "end:" for closing tags, followed by one
     * name=value line for each attribute.
     */
    public void printTag(){
        if(tag_end_flag){
            System.out.print("end:");
        }
        System.out.println(tag_buffer);
        for(int i=0; i<attr_count; i++){
            System.out.println(" "+attr_buffer[i]+"="+param_buffer[i]);
        }
    }
    /**
     * Starts a new page and resets the text defaults. The height is read after doc.newPage so it
     * reflects any pagesize set in the style section. A default font at size 18 is set on both pcb
     * and font_buffer; if creating it throws, the exception is ignored and the previous fonts
     * remain.
     */
    private void newPage(){
        doc.newPage();
        // Marking the page as not empty makes the next doc.newPage start a fresh page even when
        // this one receives no content.
        pw.setPageEmpty(false);
        page_height=doc.getPageSize().getHeight();
        try{
            BaseFont bf=BaseFont.createFont(Constants.FONT_NAME[14],Constants.FONT_ENCODING[4],true);
            pcb.setFontAndSize(bf,18);
            font_buffer=new Font(bf,18);
        }catch(Exception e){ }
    }
    /**
     * Adds the text as a paragraph in font_buffer, returning 0, or 2 if the document rejects it.
     */
    private int showParagraph(String str){
        int return_value=0;
        try{
            doc.add(new Paragraph(str,font_buffer));
        }catch(Exception e){
            return_value=2;
        }
        return return_value;
    }
    /**
     * Applies the colour style with this id to either the fill or the stroke side. Returns 0, or 2
     * if no style matches, and then nothing is applied.
     */
    private int setColorStyle(String id, boolean fill){
        int return_value=2;
        byte mode=0;
        float opacity=1;
        float v1=0, v2=0, v3=0, v4=1;
        BaseColor color=null;
        ColorStyle color_style;
        // Linear search in registration order; the first style with this id is used.
        for(int i=0, len=color_style_list.size(); i<len; i++){
            color_style=color_style_list.get(i);
            if(color_style.getId().equals(id)){
                return_value=0;
                mode=color_style.getMode();
                opacity=color_style.getOpacity();
                if(mode==0){
                    color=color_style.getColor();
                }else if(mode==1){
                    v1=color_style.getV1();
                    v2=color_style.getV2();
                    v3=color_style.getV3();
                }else if(mode==2){
                    v1=color_style.getV1();
                    v2=color_style.getV2();
                    v3=color_style.getV3();
                    v4=color_style.getV4();
                }else if(mode==3){
                    v1=color_style.getV1();
                }
                break;
            }
        }
        if(return_value==2) return return_value;
        // A fresh graphics state carries the opacity for the requested side only. Example: opacity
        // 0.5 with fill true changes only the fill alpha and leaves the stroke alpha as it was.
        PdfGState gs=new PdfGState();
        if(fill) gs.setFillOpacity(opacity);
        else gs.setStrokeOpacity(opacity);
        pcb.setGState(gs);
        // mode selects the iText colour call. The color tag accepts only 0 to 3, so one of these
        // branches runs for every registered style.
        if(fill){
            if(mode==0) pcb.setColorFill(color);
            else if(mode==1) pcb.setRGBColorFillF(v1,v2,v3);
            else if(mode==2) pcb.setCMYKColorFillF(v1,v2,v3,v4);
            else if(mode==3) pcb.setGrayFill(v1);
        }else{
            if(mode==0) pcb.setColorStroke(color);
            else if(mode==1) pcb.setRGBColorStrokeF(v1,v2,v3);
            else if(mode==2) pcb.setCMYKColorStrokeF(v1,v2,v3,v4);
            else if(mode==3) pcb.setGrayStroke(v1);
        }
        return return_value;
    }
    /**
     * Applies the first line style whose id matches. With no match every flag stays false and pcb
     * is left unchanged. Only flagged settings are sent to pcb.
     */
    private void setLineStyle(String id){
        boolean cap_flag=false, join_flag=false, interval_flag=false, length_flag=false, limit_flag=false, phase_flag=false, w_flag=false;
        byte cap=0, join=0;
        float interval=0, length=0, limit=8, phase=0, w=1;
        LineStyle line_style;
        for(int i=0, len=line_style_list.size(); i<len; i++){
            line_style=line_style_list.get(i);
            if(line_style.getId().equals(id)){
                cap=line_style.getCap();
                join=line_style.getJoin();
                interval=line_style.getInterval();
                length=line_style.getLength();
                limit=line_style.getLimit();
                phase=line_style.getPhase();
                w=line_style.getW();
                cap_flag=line_style.getCapFlag();
                join_flag=line_style.getJoinFlag();
                interval_flag=line_style.getIntervalFlag();
                length_flag=line_style.getLengthFlag();
                limit_flag=line_style.getLimitFlag();
                phase_flag=line_style.getPhaseFlag();
                w_flag=line_style.getWFlag();
                break;
            }
        }
        if(cap_flag) pcb.setLineCap(cap);
        if(join_flag) pcb.setLineJoin(join);
        if(limit_flag) pcb.setMiterLimit(limit);
        if(w_flag) pcb.setLineWidth(w);
        // Dash settings apply only when a phase is given. Phase alone gives a solid line, length
        // with phase gives equal dashes and gaps, and length, interval and phase give dashes of
        // length with gaps of interval. Example: length="3" interval="2" phase="0" at scale 1
        // draws 3-point dashes with 2-point gaps. Other combinations leave the dash pattern
        // unchanged.
        if(!length_flag && !interval_flag && phase_flag) pcb.setLineDash(phase);
        else if(length_flag && !interval_flag && phase_flag) pcb.setLineDash(length,phase);
        else if(length_flag && interval_flag && phase_flag) pcb.setLineDash(length,interval,phase);
    }
    /**
     * Looks up the first font style with this id and creates the font embedded. The result becomes
     * both font_buffer and the pcb font. With no match the defaults (indexes 0 and 0, size 18) are
     * still used, so an unknown id still changes the font. If font creation throws, both fonts
     * stay as they were.
     */
    private void setFontStyle(String id){
        byte encoding=0, name=0;
        float size=18;
        BaseFont bf=null;
        FontStyle font_style;
        for(int i=0, len=font_style_list.size(); i<len; i++){
            font_style=font_style_list.get(i);
            if(font_style.getId().equals(id)){
                encoding=font_style.getEncoding();
                name=font_style.getName();
                size=font_style.getSize();
                break;
            }
        }
        boolean error_flag=false;
        try{
            bf=BaseFont.createFont(Constants.FONT_NAME[name],Constants.FONT_ENCODING[encoding],true);
        }catch(Exception e){
            error_flag=true;
        }
        if(!error_flag){
            font_buffer=new Font(bf,size);
            pcb.setFontAndSize(bf,size);
        }
    }
    /**
     * Returns the parser to its start state: scale 1, every lexer and section flag off, empty text
     * buffers and new empty style lists. page_height, font_buffer and the document are untouched.
     * After an error, parsing can therefore restart from a new opening peml while the same PDF
     * stays open.
     */
    private void resetFlag(){
        scale=1;
        tag_flag=false;
        tag_end_flag=false;
        attr_flag=false;
        param_flag=false;
        peml_flag=false;
        head_flag=false;
        style_flag=false;
        page_flag=false;
        input_flag=false;
        string_buffer=new StringBuffer("");
        input_string_buffer=new StringBuffer("");
        line_style_list=new ArrayList<LineStyle>();
        color_style_list=new ArrayList<ColorStyle>();
        font_style_list=new ArrayList<FontStyle>();
    }
}
