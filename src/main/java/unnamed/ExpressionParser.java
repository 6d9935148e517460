/*
 * Parses a list of Token objects into a tree of Node expressions and Statement objects by
 * recursive descent, with one method per precedence level. parseStatement calls parseLogical,
 * which descends through parseComparison, parseEquality, parseMultiplicative and parseMemberAccess
 * down to parsePrimary. All methods share the mutable position cursor. Each reads a token with
 * consumeToken and, when the token does not belong to its level, steps position back by one so the
 * caller sees it again. Every built node or statement passes through internNode or
 * internStatement, which share equal instances through two static maps common to all parser
 * instances. Mismatched tokens go to expectValue and fail, which throw u1d4f tagged with the line
 * counter.
 */
package unnamed;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1d4f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Recursive-descent parser that turns a token list into expression and statement nodes.
 */
public final class ExpressionParser {
   /**
    * Match strings for the statement keywords, the block opener and the two special primary
    * keywords. parseStatement and parsePrimary compare token values against them after a hash
    * check.
    */
   public static final String KEYWORD_IF;
   public static final String KEYWORD_ELSE;
   public static final String KEYWORD_FOR;
   public static final String KEYWORD_WHILE;
   public static final String KEYWORD_RETURN;
   public static final String KEYWORD_BREAK;
   public static final String KEYWORD_CONTINUE;
   public static final String BLOCK_OPEN;
   public static final String KEYWORD_TRY;
   public static final String KEYWORD_CATCH;
   public static final String NULL_LITERAL;
   public static final String SPECIAL_KEYWORD;
   public static final String KEYWORD_SWITCH;
   /**
    * Static maps keyed by the node or statement itself. They are shared by every parser instance
    * and never cleared in this class, so equal results from separate parses resolve to one object.
    */
   public static final HashMap nodeCache;
   public static final HashMap statementCache;
   /**
    * Index of the next unread token. consumeToken advances it, and it is stepped back by one
    * wherever a lookahead token is returned unused.
    */
   public int position = 0;
   /**
    * Counter reported in every u1d4f thrown here. parseBlock raises it once per statement and once
    * at the closing token, so it counts statements rather than source lines.
    */
   public int line = 0;
   /**
    * Nesting level of the block being parsed. parseBlock raises it on entry and lowers it on exit,
    * and IfStatement records its current value.
    */
   public byte blockDepth = 0;

   static {
      StringFog.decrypt("", "");
      KEYWORD_IF = StringFog.decrypt("", "");
      KEYWORD_ELSE = StringFog.decrypt("", "");
      KEYWORD_FOR = StringFog.decrypt("", "");
      KEYWORD_WHILE = StringFog.decrypt("", "");
      KEYWORD_RETURN = StringFog.decrypt("", "");
      KEYWORD_BREAK = StringFog.decrypt("", "");
      KEYWORD_CONTINUE = StringFog.decrypt("", "");
      BLOCK_OPEN = StringFog.decrypt("", "");
      KEYWORD_TRY = StringFog.decrypt("", "");
      KEYWORD_CATCH = StringFog.decrypt("", "");
      NULL_LITERAL = StringFog.decrypt("", "");
      SPECIAL_KEYWORD = StringFog.decrypt("", "");
      KEYWORD_SWITCH = StringFog.decrypt("", "");
      nodeCache = new HashMap();
      statementCache = new HashMap();
   }

   /**
    * Assembles the failure text in order: a fixed prefix, the expected text, the context (only
    * when non-null, after its own prefix), the actual text via BuilderAppender.appendAll, and the
    * detail via TextConcat.join (only when non-null).
    */
   public static String buildErrorMessage(String expected, String actual, String detail, Object context) {
      String suffix = context != null ? StringFog.decrypt("", "") + context : "";
      StringBuilder builder = new StringBuilder();
      builder.append(StringFog.decrypt("", ""));
      builder.append(expected);
      builder.append(suffix);
      BuilderAppender.appendAll(builder, "", "", actual);
      return builder.append(detail != null ? TextConcat.join("", "", detail) : "").toString();
   }

   // Returns the cached equal node, caching this one if none is present yet.
   public static Node internNode(Node node) {
      // The lookup uses the node as its own key, so whether two nodes merge depends on Node's
      // equals and hashCode. The first instance stored is returned for all later equal ones.
      Node cached = (Node)nodeCache.get(node);
      if (cached == null) {
         nodeCache.put(node, node);
         return node;
      } else {
         return cached;
      }
   }

   // Returns the cached equal statement, caching this one if none is present yet.
   public static Statement internStatement(Statement statement) {
      // Same scheme as internNode, but it uses the separate statement cache.
      Statement cached = (Statement)statementCache.get(statement);
      if (cached == null) {
         statementCache.put(statement, statement);
         return statement;
      } else {
         return cached;
      }
   }

   /**
    * Left-associative loop. It starts from a multiplicative operand and, for each of two operator
    * tokens, folds the next multiplicative operand into a LogicalNode with code 1 or a BinaryNode
    * with code 3. So a op b op c becomes ((a op b) op c).
    */
   public final Node parseEquality(ArrayList tokens) {
      Node left = this.parseMultiplicative(tokens);
      while(this.position < tokens.size()) {
         String value = this.consumeToken(tokens).value;
         // Dispatch is by hash first and then by string equality. A hash match whose text differs
         // breaks out to the unread step below, exactly as an unknown token does.
         switch(value.hashCode()) {
         case 43:
            if (value.equals(StringFog.decrypt("", ""))) {
               left = internNode(new LogicalNode(left, this.parseMultiplicative(tokens), 1));
               continue;
            }
            break;
         case 45:
            if (value.equals(StringFog.decrypt("", ""))) {
               left = internNode(new BinaryNode(left, this.parseMultiplicative(tokens), 3));
               continue;
            }
            break;
         case 1376:
            if (value.equals(StringFog.decrypt("", ""))) {
               // These two tokens end the chain at once with a UnaryNode around the left side. The
               // cast throws ClassCastException when the left side is not an IdentifierNode, for
               // example a literal or a call.
               return internNode(new UnaryNode((IdentifierNode)left, 1));
            }
            break;
         case 1440:
            if (value.equals(StringFog.decrypt("", ""))) {
               return internNode(new UnaryNode((IdentifierNode)left, 0));
            }
            break;
         default:
            break;
         }

         // Unread the token in operator position so parseComparison or an outer caller can inspect
         // it.
         --this.position;
         return left;
      }

      return left;
   }

   /**
    * Parses a primary, then any chain of suffixes in a loop, so each suffix applies to the result
    * of the previous one. For example, a call suffix followed by an index gives
    * PostfixNode(parseCall(a, ...), index).
    */
   public final Node parseMemberAccess(ArrayList tokens) {
      Node target = this.parsePrimary(tokens);

      while(this.position < tokens.size()) {
         String value = this.consumeToken(tokens).value;
         byte kind = -1;
         switch(value.hashCode()) {
         case 46:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
            break;
         case 91:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
         }

         switch(kind) {
         case 0:
            // parseCall reads the member name that follows and decides between a plain access and
            // a call form.
            target = this.parseCall(target, tokens);
            break;
         case 1:
            // The index is a full logical expression, and a closing token is then required. If
            // that token is missing, the index goes into the error message as context.
            Node index = this.parseLogical(tokens);
            String expected = StringFog.decrypt("", "");
            String message = StringFog.decrypt("", "");
            this.expectValue(this.consumeToken(tokens), expected, index, message);
            Token next = this.consumeToken(tokens);
            String separator = StringFog.decrypt("", "");
            // One more token of lookahead decides the node. If it matches, the indexed target
            // takes a right-hand value and becomes a ConditionalNode of target, index and value.
            // Otherwise the token is unread and only the indexed access is kept.
            if (next.value.equals(separator)) {
               Node assigned = this.parseLogical(tokens);
               target = internNode(new ConditionalNode(target, index, assigned));
            } else {
               --this.position;
               target = internNode(new PostfixNode(target, index));
            }
            break;
         default:
            // Any other token ends the suffix chain and is handed back to the caller.
            --this.position;
            return target;
         }
      }

      return target;
   }

   /**
    * Same left-associative loop as parseEquality, one level down. Three operator tokens map to
    * BinaryNode codes 1, 0 and 2, each taking a member-access operand on the right.
    */
   public final Node parseMultiplicative(ArrayList tokens) {
      Node left = this.parseMemberAccess(tokens);
      while(this.position < tokens.size()) {
         String value = this.consumeToken(tokens).value;
         byte kind = -1;
         switch(value.hashCode()) {
         case 37:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 2;
            }
            break;
         case 42:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
            break;
         case 47:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
         }

         switch(kind) {
         case 0:
            left = internNode(new BinaryNode(left, this.parseMemberAccess(tokens), 1));
            break;
         case 1:
            left = internNode(new BinaryNode(left, this.parseMemberAccess(tokens), 0));
            break;
         case 2:
            left = internNode(new BinaryNode(left, this.parseMemberAccess(tokens), 2));
            break;
         default:
            --this.position;
            return left;
         }
      }

      return left;
   }

   /**
    * Top expression level, used by statements, indexes, arguments and parentheses. The first
    * operator loops left-associatively over comparison operands. The second recurses into
    * parseLogical for its right side, so a op2 b op2 c groups as a op2 (b op2 c).
    */
   public final Node parseLogical(ArrayList tokens) {
      Node left = this.parseComparison(tokens);
      while(this.position < tokens.size()) {
         String value = this.consumeToken(tokens).value;
         byte kind = -1;
         switch(value.hashCode()) {
         case 1216:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
            break;
         case 3968:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
         }

         switch(kind) {
         case 0:
            left = internNode(new LogicalNode(left, this.parseComparison(tokens), 0));
            break;
         case 1:
            left = internNode(new LogicalNode(left, this.parseLogical(tokens), 2));
            break;
         default:
            --this.position;
            return left;
         }
      }

      return left;
   }

   /**
    * Reads exactly one token and picks a form by its TokenType. For most forms, further tokens are
    * read by the nested calls.
    */
   public final Node parsePrimary(ArrayList tokens) {
      Token token = this.consumeToken(tokens);
      TokenType type = token.type;
      TokenType identifier = TokenType.IDENTIFIER;
      byte kind = -1;
      if (type == identifier) {
         String name = token.value;
         // An identifier always costs a second token of lookahead, which is unread in the default
         // case. At the end of the list consumeToken throws, so a lone trailing identifier fails.
         String next = this.consumeToken(tokens).value;
         switch(next.hashCode()) {
         case 40:
            if (next.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
            break;
         case 61:
            if (next.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
         }

         switch(kind) {
         case 0:
            // The target name is interned separately so equal names share one IdentifierNode. The
            // right-hand side is a full logical expression.
            IdentifierNode variable = (IdentifierNode)internNode(new IdentifierNode(name));
            Node value = this.parseLogical(tokens);
            return internNode(new MemberNode(variable, value));
         case 1:
            // Arguments form a delimited list, each item parsed by the collector from
            // ItemParserFactory.
            return internNode(new CallNode(name, this.parseDelimited(tokens, StringFog.decrypt("", ""), new ItemParserFactory(this))));
         default:
            --this.position;
            return internNode(new IdentifierNode(name));
         }
      } else if (type == TokenType.STRING || type == TokenType.INTEGER || type == TokenType.DECIMAL || type == TokenType.BOOLEAN) {
         if (type == TokenType.INTEGER) {
            // Integer tokens are tried as int first, then as long. For example, 2147483648 exceeds
            // Integer.MAX_VALUE, so parseInt throws and it becomes a code-4 long literal. A value
            // above Long.MAX_VALUE fails both and falls through to the string literal below.
            try {
               Integer intValue = Integer.parseInt(token.value);
               return internNode(new LiteralNode(intValue, 1));
            } catch (Exception notInt) {
               try {
                  Long longValue = Long.parseLong(token.value);
                  return internNode(new LiteralNode(longValue, 4));
               } catch (Exception notLong) {
                  // neither int nor long: kept as a string literal below
               }
            }
         } else {
            if (type == TokenType.DECIMAL) {
               // A malformed decimal makes Double.parseDouble throw NumberFormatException, which
               // is not caught here.
               Double doubleValue = Double.parseDouble(token.value);
               return internNode(new LiteralNode(doubleValue, 2));
            }

            if (type == TokenType.BOOLEAN) {
               // Boolean.parseBoolean yields true only for the text true in any letter case. Any
               // other BOOLEAN token text becomes false.
               Boolean booleanValue = Boolean.parseBoolean(token.value);
               return internNode(new LiteralNode(booleanValue, 3));
            }
         }

         // STRING tokens, and INTEGER tokens too large for a long, arrive here and become code-0
         // literals with their text passed through StringInterner.intern. RAW_STRING tokens below
         // skip that step and build a StringNode.
         String text = StringInterner.intern(token.value);
         return internNode(new LiteralNode(text, 0));
      } else if (type == TokenType.RAW_STRING) {
         String text = token.value;
         return internNode(new StringNode(text));
      } else if (type == TokenType.KEYWORD) {
         String word = token.value;
         switch(word.hashCode()) {
         case 3392903:
            if (word.equals(NULL_LITERAL)) {
               kind = 0;
            }
            break;
         case 109801339:
            if (word.equals(SPECIAL_KEYWORD)) {
               kind = 1;
            }
         }

         switch(kind) {
         case 0:
            // The NULL_LITERAL keyword yields the shared EmptyNode.INSTANCE rather than an
            // interned new node.
            synchronized(EmptyNode.class) {
               return EmptyNode.INSTANCE;
            }
         case 1:
            String expected = StringFog.decrypt("", "");
            String message = StringFog.decrypt("", "");
            // The keyword must be followed by one specific token. The rest is then parsed as a
            // member access on an IdentifierNode named by the keyword itself.
            this.expectValue(this.consumeToken(tokens), expected, token, message);
            String keyword = SPECIAL_KEYWORD;
            return this.parseCall(internNode(new IdentifierNode(keyword)), tokens);
         default:
            // Any other keyword produces null rather than an error.
            return null;
         }
      } else if (type == TokenType.PUNCTUATION) {
         String symbol = token.value;
         switch(symbol.hashCode()) {
         case 33:
            if (symbol.equals(StringFog.decrypt("", ""))) {
               kind = 4;
            }
            break;
         case 40:
            if (symbol.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
            break;
         case 45:
            if (symbol.equals(StringFog.decrypt("", ""))) {
               kind = 3;
            }
            break;
         case 91:
            if (symbol.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
            break;
         case 123:
            if (symbol.equals(BLOCK_OPEN)) {
               kind = 2;
            }
         }

         switch(kind) {
         case 0: {
            // A grouped expression. The inner logical expression is wrapped in ParenNode before
            // the closing token is checked, so the error message can show it as context.
            Node inner = this.parseLogical(tokens);
            Node paren = internNode(new ParenNode(inner));
            String expected = StringFog.decrypt("", "");
            String message = StringFog.decrypt("", "");
            this.expectValue(this.consumeToken(tokens), expected, paren, message);
            return paren;
         }
         case 1: {
            ArrayList items = this.parseDelimited(tokens, StringFog.decrypt("", ""), new ItemParserFactory(this));
            return internNode(new ArrayNode(items));
         }
         case 2: {
            // Object form. EntryParser yields Pair items of key and value. Because they are copied
            // into a HashMap, a key repeated later in the list replaces the earlier value.
            HashMap entries = new HashMap();
            ArrayList pairs = this.parseDelimited(tokens, StringFog.decrypt("", ""), new EntryParser(this, 14));
            int size = pairs.size();
            int index = 0;

            while(index < size) {
               Object item = pairs.get(index);
               index++;
               Pair pair = (Pair)item;
               entries.put((String)pair.first, (Node)pair.second);
            }

            return internNode(new ObjectNode(entries));
         }
         case 3: {
            // This prefix form is rewritten as a binary: operand x becomes BinaryNode(literal 0,
            // x, 3), the same code parseEquality uses. The operand comes from parsePrimary, so it
            // binds tighter than any member suffix.
            Integer zero = 0;
            Node zeroNode = internNode(new LiteralNode(zero, 1));
            Node operand = this.parsePrimary(tokens);
            return internNode(new BinaryNode(zeroNode, operand, 3));
         }
         case 4: {
            // This prefix form takes a whole member-access chain as its operand and wraps it in
            // UnaryNode code 2.
            Node operand = this.parseMemberAccess(tokens);
            return internNode(new UnaryNode(operand, 2));
         }
         default:
            // fail always throws, so the throw null that follows is never reached. It only ends
            // the branch so no return value is needed there.
            this.fail(StringFog.decrypt("", "") + token.value);
            throw null;
         }
      } else {
         this.fail(StringFog.decrypt("", "") + token);
         throw null;
      }
   }

   /**
    * Lookahead without advancing. It returns the token at position, or null when position is at or
    * past the end. Lookup errors become u1d4f with the current line.
    */
   public final Token peekToken(ArrayList tokens) {
      try {
         Token token;
         if (this.position < tokens.size()) {
            token = (Token)tokens.get(this.position);
         } else {
            token = null;
         }

         return token;
      } catch (Exception e) {
         String message = StringFog.decrypt("", "");
         throw new u1d4f(this.line, e, message);
      }
   }

   /**
    * Unlike the levels below, this checks for only one operator and recurses into parseComparison
    * for the right side. So a chain groups to the right: a op b op c becomes a op (b op c). Six
    * tokens map to RelationalNode codes 0 and 1 and ComparisonNode codes 0 to 3.
    */
   public final Node parseComparison(ArrayList tokens) {
      Node left = this.parseEquality(tokens);
      if (this.position < tokens.size()) {
         String value = this.consumeToken(tokens).value;
         byte kind = -1;
         switch(value.hashCode()) {
         case 60:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 3;
            }
            break;
         case 62:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 1;
            }
            break;
         case 1084:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 4;
            }
            break;
         case 1921:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 2;
            }
            break;
         case 1952:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 0;
            }
            break;
         case 1983:
            if (value.equals(StringFog.decrypt("", ""))) {
               kind = 5;
            }
         }

         switch(kind) {
         case 0:
            left = internNode(new RelationalNode(left, this.parseComparison(tokens), 0));
            break;
         case 1:
            left = internNode(new ComparisonNode(left, this.parseComparison(tokens), 1));
            break;
         case 2:
            left = internNode(new ComparisonNode(left, this.parseComparison(tokens), 2));
            break;
         case 3:
            left = internNode(new ComparisonNode(left, this.parseComparison(tokens), 3));
            break;
         case 4:
            left = internNode(new RelationalNode(left, this.parseComparison(tokens), 1));
            break;
         case 5:
            left = internNode(new ComparisonNode(left, this.parseComparison(tokens), 0));
            break;
         default:
            // With no matching operator, the token is unread and left is returned unchanged.
            --this.position;
         }
      }

      return left;
   }

   /**
    * Consumes the leading token and dispatches on it. When the token starts no known statement,
    * the default branch unreads it and parses an expression statement.
    */
   public final Statement parseStatement(ArrayList tokens) {
      String word = this.consumeToken(tokens).value;
      byte kind = -1;
      switch(word.hashCode()) {
      case -934396624:
         if (word.equals(KEYWORD_RETURN)) {
            kind = 9;
         }
         break;
      case -567202649:
         if (word.equals(KEYWORD_CONTINUE)) {
            kind = 3;
         }
         break;
      case 59:
         if (word.equals(StringFog.decrypt("", ""))) {
            kind = 1;
         }
         break;
      case 123:
         if (word.equals(BLOCK_OPEN)) {
            kind = 7;
         }
         break;
      case 3357:
         if (word.equals(KEYWORD_IF)) {
            kind = 2;
         }
         break;
      case 101577:
         if (word.equals(KEYWORD_FOR)) {
            kind = 5;
         }
         break;
      case 115131:
         if (word.equals(KEYWORD_TRY)) {
            kind = 8;
         }
         break;
      case 116519:
         if (word.equals(KEYWORD_SWITCH)) {
            kind = 0;
         }
         break;
      case 94001407:
         if (word.equals(KEYWORD_BREAK)) {
            kind = 4;
         }
         break;
      case 113101617:
         if (word.equals(KEYWORD_WHILE)) {
            kind = 6;
         }
      }

      switch(kind) {
      case 0: {
         // A KEYWORD_SWITCH match yields a VarStatement built from a delimited list of items
         // collected by StatementListParser.
         ArrayList declarations = this.parseDelimited(tokens, StringFog.decrypt("", ""), new StatementListParser(this, 20));
         return internStatement(new VarStatement(declarations));
      }
      case 1:
         // A statement made of just this one token gives an ExpressionStatement with no
         // expression.
         return internStatement(new ExpressionStatement((Node)null));
      case 2: {
         // The condition must sit between an opening and a closing token. The then-branch is any
         // single statement, including a block.
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         Node condition = this.parseLogical(tokens);
         String expected = StringFog.decrypt("", "");
         String message = StringFog.decrypt("", "");
         this.expectValue(this.consumeToken(tokens), expected, condition, message);
         Statement thenBranch = this.parseStatement(tokens);
         Statement elseBranch = null;
         // The else branch is optional. The position check keeps peekToken from returning null at
         // the end of input. The keyword is skipped by advancing position directly because it was
         // only peeked, so a nested if takes the nearest else.
         if (this.position < tokens.size() && this.peekToken(tokens).value.equals(KEYWORD_ELSE)) {
            ++this.position;
            elseBranch = this.parseStatement(tokens);
         }

         // The current block depth is stored: an if at top level records 0, and one inside a
         // single block records 1.
         return internStatement(new IfStatement(condition, thenBranch, elseBranch, this.blockDepth));
      }
      case 3:
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         // The two jump statements each require one trailing token. They differ only in the
         // JumpStatement code: 1 for the KEYWORD_CONTINUE match and 0 for KEYWORD_BREAK.
         return internStatement(new JumpStatement(1));
      case 4:
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         return internStatement(new JumpStatement(0));
      case 5: {
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         String separator = StringFog.decrypt("", "");
         Node init;
         // The init part is optional. When the next token is the separator, init is null;
         // otherwise the expression must be followed by the separator.
         if (!this.peekToken(tokens).value.equals(separator)) {
            init = this.parseLogical(tokens);
            String initMessage = TextConcat.join("", "", separator);
            this.expectValue(this.consumeToken(tokens), separator, init, initMessage);
         } else {
            init = null;
         }

         // The condition is always parsed and must end with its own terminator token.
         Node condition = this.parseLogical(tokens);
         String expected = StringFog.decrypt("", "");
         String message = StringFog.decrypt("", "");
         this.expectValue(this.consumeToken(tokens), expected, condition, message);
         String closing = StringFog.decrypt("", "");
         Node update = null;
         // The update is optional, detected by peeking for the closing token. When an update is
         // present, expectValue consumes the closing token. The body statement is parsed after
         // this.
         if (!this.peekToken(tokens).value.equals(closing)) {
            update = this.parseLogical(tokens);
            String updateMessage = TextConcat.join("", "", closing);
            this.expectValue(this.consumeToken(tokens), closing, update, updateMessage);
         }

         return internStatement(new ForStatement(init, condition, update, this.parseStatement(tokens)));
      }
      case 6: {
         // The condition must sit between an opening and a closing token, followed by any single
         // statement as the body.
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         Node condition = this.parseLogical(tokens);
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         return internStatement(new WhileStatement(condition, this.parseStatement(tokens)));
      }
      case 7:
         // The dispatch already consumed the opening token, so parseBlock starts at the first
         // inner statement.
         return this.parseBlock(tokens);
      case 8: {
         // Try requires a block, then the catch keyword, then one identifier between an opening
         // and a closing token, then a second block. Each block's opener is checked here by
         // expectToken before parseBlock runs.
         this.expectToken(BLOCK_OPEN, StringFog.decrypt("", ""), tokens);
         BlockStatement tryBlock = this.parseBlock(tokens);
         String catchMessage = StringFog.decrypt("", "");
         this.expectToken(KEYWORD_CATCH, catchMessage, tokens);
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         Token parameter = this.consumeToken(tokens);
         TokenType identifier = TokenType.IDENTIFIER;
         String parameterMessage = StringFog.decrypt("", "");
         // A non-identifier parameter fails with a message naming the expected and actual token
         // types, with the try block as context.
         if (!parameter.type.equals(identifier)) {
            this.fail(buildErrorMessage(identifier.toString(), parameter.type.toString(), parameterMessage, tryBlock));
            throw null;
         }

         IdentifierNode exceptionName = (IdentifierNode)internNode(new IdentifierNode(parameter.value));
         this.expectToken(StringFog.decrypt("", ""), StringFog.decrypt("", ""), tokens);
         this.expectToken(BLOCK_OPEN, StringFog.decrypt("", ""), tokens);
         BlockStatement catchBlock = this.parseBlock(tokens);
         return internStatement(new TryStatement(tryBlock, catchBlock, exceptionName));
      }
      case 9: {
         Statement result;
         // A bare return is detected by peeking, so the terminator is not consumed here. Both
         // forms then share the terminator check below.
         if (this.peekToken(tokens).value.equals(StringFog.decrypt("", ""))) {
            result = internStatement(new ReturnStatement((Node)null));
         } else {
            result = internStatement(new ReturnStatement(this.parseLogical(tokens)));
         }

         String expected = StringFog.decrypt("", "");
         String message = StringFog.decrypt("", "");
         this.expectValue(this.consumeToken(tokens), expected, result, message);
         return result;
      }
      default: {
         // Unread the leading token so it becomes the start of the expression, which must be
         // followed by a terminator token.
         --this.position;
         Node expression = this.parseLogical(tokens);
         String expected = StringFog.decrypt("", "");
         String message = StringFog.decrypt("", "");
         this.expectValue(this.consumeToken(tokens), expected, expression, message);
         return internStatement(new ExpressionStatement(expression));
      }
      }
   }

   /**
    * Parses a possibly empty list ended by closing. An immediate closing token gives an empty
    * list. Otherwise the ListCollector collects items separated by a separator token, and the
    * first non-separator token must equal closing. Example: tokens a, separator, b, closing give
    * two items and leave position after closing.
    */
   public final ArrayList parseDelimited(ArrayList tokens, String closing, ListCollector collector) {
      ArrayList items = new ArrayList();
      if (!this.consumeToken(tokens).value.equals(closing)) {
         // The first token was not the closing one, so it is unread to become the start of the
         // first item.
         --this.position;
         items.add(collector.collect(tokens));

         Token next;
         for(next = this.consumeToken(tokens); next.value.equals(StringFog.decrypt("", "")); next = this.consumeToken(tokens)) {
            items.add(collector.collect(tokens));
         }

         StringBuilder builder = new StringBuilder();
         BuilderAppender.appendAll(builder, "", "", closing);
         // The collected items are passed as context, so a mismatch reports what was parsed so
         // far.
         this.expectValue(next, closing, items, BuilderFinisher.appendAndBuild(builder, "", ""));
      }

      return items;
   }

   /**
    * Called after a member-access token. The next token must be an identifier, otherwise u1d4f is
    * thrown with that token in the message. The token after the name chooses the node.
    */
   public final Node parseCall(Node target, ArrayList tokens) {
      Token token = this.consumeToken(tokens);
      TokenType type = token.type;
      TokenType identifier = TokenType.IDENTIFIER;
      ArrayList params = null;
      if (type == identifier) {
         String name = token.value;
         Token next = this.consumeToken(tokens);
         String open = StringFog.decrypt("", "");
         // First case: a parameter list collected by ParamParser and ended by its closing token,
         // then one more expected token, then a body list. The result is a FunctionNode with those
         // params.
         if (next.value.equals(open)) {
            params = this.parseDelimited(tokens, StringFog.decrypt("", ""), new ParamParser(this, 11));
            String expected = StringFog.decrypt("", "");
            String message = StringFog.decrypt("", "");
            this.expectValue(this.consumeToken(tokens), expected, params, message);
         } else {
            String assign = StringFog.decrypt("", "");
            // If neither token follows, the lookahead is unread and the name alone becomes
            // AssignNode(target, name). If the second token follows, params stay null and the body
            // list is parsed directly into the FunctionNode.
            if (!next.value.equals(assign)) {
               --this.position;
               return internNode(new AssignNode(target, name));
            }
         }

         ArrayList body = this.parseDelimited(tokens, StringFog.decrypt("", ""), new ItemParserFactory(this));
         return internNode(new FunctionNode(target, name, params, body));
      } else {
         String message = StringFog.decrypt("", "") + token;
         throw new u1d4f(this.line, (Throwable)null, message);
      }
   }

   /**
    * Returns the token at position and advances position by one. At or past the end it throws
    * u1d4f, and an exception from the lookup is also rethrown as u1d4f with the current line.
    */
   public final Token consumeToken(List tokens) {
      try {
         if (this.position >= tokens.size()) {
            String message = StringFog.decrypt("", "");
            throw new u1d4f(this.line, (Throwable)null, message);
         } else {
            Token token = (Token)tokens.get(this.position++);
            return token;
         }
      } catch (Exception e) {
         String message = StringFog.decrypt("", "");
         throw new u1d4f(this.line, e, message);
      }
   }

   /**
    * Called after the opening token has been consumed. It parses statements until the peeked token
    * equals the closing string, then steps over that token. Example: for a block nested once
    * inside another, blockDepth goes 0 to 1 to 2, the inner block records 2, and both levels
    * return to 0 on exit.
    */
   public final BlockStatement parseBlock(ArrayList tokens) {
      ArrayList statements = new ArrayList();
      byte depth = ++this.blockDepth;

      // The loop peeks rather than consumes, so parseStatement never receives the closing token.
      // Only the increment below skips it.
      for(Token next = this.peekToken(tokens); !next.value.equals(StringFog.decrypt("", "")); next = this.peekToken(tokens)) {
         ++this.line;
         Statement statement = this.parseStatement(tokens);
         statements.add(statement);
      }

      ++this.position;
      ++this.line;
      // Depth is restored before the block is interned, but the BlockStatement keeps the depth
      // captured on entry.
      --this.blockDepth;
      BlockStatement block = new BlockStatement(statements, depth);
      return (BlockStatement)internStatement(block);
   }

   /**
    * Always throws and never returns. Callers follow it with throw null only to end their branch.
    */
   public final void fail(String message) {
      throw new u1d4f(this.line, (Throwable)null, message);
   }

   /**
    * Reads the next token and requires its value to equal expected. No context is reported on
    * mismatch.
    */
   public final void expectToken(String expected, String message, ArrayList tokens) {
      this.expectValue(this.consumeToken(tokens), expected, (Object)null, message);
   }

   /**
    * Compares only the token value, by exact string equality, not its type. On mismatch it builds
    * the expected and actual texts and throws through fail, appending context to the message when
    * it is non-null.
    */
   public final void expectValue(Token token, String expected, Object context, String message) {
      if (!token.value.equals(expected)) {
         StringBuilder builder = new StringBuilder();
         BuilderAppender.appendAll(builder, "", "", expected);
         String expectedText = BuilderFinisher.appendAndBuild(builder, "", "");
         String actualText = BuilderFinisher.appendAndBuild(new StringBuilder().append(StringFog.decrypt("", "")).append(token.value), "", "");
         this.fail(buildErrorMessage(expectedText, actualText, message, context));
         throw null;
      }
   }
}
