// Local stand-in Parse server for the app's tests and manual runs.
const express = require('express');
const { ParseServer } = require('parse-server');
const url = 'http://127.0.0.1:1337';
let opened = 0; // AppOpened events taken, which /opened tells the app's tests
(async () => {
  const server = new ParseServer({
    appId: 'partners',
    clientKey: 'partners-client',
    masterKey: 'partners-master',
    databaseURI: 'postgres://parse:parse@127.0.0.1:5432/partners',
    serverURL: url + '/parse',
    allowClientClassCreation: false,
    analyticsAdapter: { appOpened: async () => (opened++, {}), trackEvent: async () => ({}) },
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.use('/images', express.static(__dirname + '/public'));
  app.get('/opened', (req, res) => res.json(opened));
  app.listen(1337, '127.0.0.1', () => console.log('listening on ' + url));
})().catch((e) => { console.error(e); process.exit(1); });
